/*
 * Checks the job detail menu that AdminViewModel builds. It covers the menu's entries for one job,
 * the map opened beside it, navigation to a page with the highlight that follows, and the error
 * for a job the organisation cannot see. menu() signs in, picks the organisation and takes the
 * view model for a job in Map split-screen mode. shown() waits for the first content or error
 * state and fails on an error.
 */
package no.callelor.feltadmin.jobdetail

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.mapfeature.ShowJob
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.geometrysummary.ActionItem
import no.callelor.feltadmin.geometrysummary.GeometrySummary
import no.callelor.feltadmin.geometrysummary.ItemGroup
import no.callelor.feltadmin.geometrysummary.NavigateAction
import no.callelor.feltadmin.geometrysummary.SummaryTitle
import no.callelor.feltadmin.geometrysummary.TextItem
import no.callelor.feltadmin.jobdetail.repository.AdminViewModel
import no.callelor.feltadmin.jobdetail.repository.SplitScreenMode
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.navigation.JobDetailPage
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.ui.screens.main.sheet.items.components.onAction
import no.callelor.feltadmin.ui.screens.main.sheet.items.components.setSplitScreen
import org.junit.jupiter.api.Timeout
import org.koin.core.parameter.parametersOf

/** A job's detail menu through its view model, repository and data sources, on the native library's stand-in. */
@Timeout(60)
class JobDetailMenuTest {
    private val app = StandInApp()
    /**
     * The job the first test's menu shows and the second test then requests from the other
     * organisation.
     */
    private val nordasen = JobId("3f2a6c1e-5b7d-4e21-9a0c-1d2e3f405161", "PSkogkultur", "Planting")

    @AfterTest
    fun stop() = app.close()

    private suspend fun menu(user: String, orgNum: String, orgName: String, job: JobId): AdminViewModel {
        app.signIn(user)
        app.koin.get<CurrentOrganisationDataSource>().setCurrentOrganisation(orgNum, orgName)
        return app.koin.get { parametersOf(job, SplitScreenMode.Map) }
    }

    private suspend fun AdminViewModel.shown(): GeometrySummary =
        withTimeout(10_000) { state.first { it is ContentState || it is ErrorState } }.let { assertIs<ContentState<GeometrySummary>>(it).data }

    /**
     * Flattens the menu into one list of strings: action labels as they are, text items prefixed
     * with "# " so that headings stand out, and each group's item labels in order. The when has no
     * else branch, so a new kind of item must be handled here for this to compile.
     */
    private fun GeometrySummary.labels() = items.flatMap { item ->
        when (item) {
            is ActionItem -> listOf(item.label)
            is TextItem -> listOf("# ${item.text}")
            is ItemGroup -> item.items.map { it.label }
        }
    }

    @Test
    fun `the menu lists the job's pages, documents and sub-jobs, opens the map beside it and a page on a click`() = runBlocking<Unit> {
        val vm = menu("91234567", "987654321", "Vestskog SA", nordasen)
        val session = app.koin.get<SessionState>()
        // Listening starts before the menu is built, so a Map2 sent at any point after is caught.
        val map = async(start = CoroutineStart.UNDISPATCHED) { session.getNavigationFlow().first { it is Map2 } as Map2 }
        val summary = vm.shown()
        // The first element of the heading is the job's title.
        assertEquals("Nordåsen", (summary.heading.first() as SummaryTitle).description)
        assertEquals(
            listOf("Jobbens side", "Skogfond", "# Dokumenter", "Arbeidsordre", "Skogeieravtale", "Sluttrapport", "Fakturering",
                "# Deljobber", "Nordåsen nord", "Nordåsen sør"),
            summary.labels(),
        )

        // Turning split screen on must send a Map2 whose mode is a ShowJob for this job.
        vm.setSplitScreen(true)
        assertEquals(nordasen, assertIs<ShowJob>(withTimeout(10_000) { map.await() }.mapMode).jobId)

        // A fresh listener for the page navigation, started before the click.
        val page = async(start = CoroutineStart.UNDISPATCHED) { session.getNavigationFlow().first { it is JobDetailPage } }
        // The first item is Jobbens side, and its action opens the job's page.
        vm.onAction((summary.items.first() as ActionItem).action)
        assertEquals(JobDetailPage(StorageType.SilviCultureJobs, nordasen), withTimeout(10_000) { page.await() })
        // The opened page is highlighted once the menu is built again.
        withTimeout(10_000) { vm.state.first { (it as? ContentState<GeometrySummary>)?.data?.items?.first().let { item -> (item as? ActionItem)?.isActive == true } } }
    }

    @Test
    fun `an organisation without billing and contract gets only the work order and end report, and another organisation's job fails`() = runBlocking<Unit> {
        // Sørli: the job page's test deletes Hagen, and a deleted job's menu fails.
        val sorli = JobId("9e0f1a2b-3c4d-4e5f-b6a7-c8d9e0f1a2b3", "PSkogkultur", "Clearing")
        // This organisation's menu lacks Skogeieravtale and Fakturering, and its sub-job heading
        // has no entries under it.
        val vm = menu("92345678", "912345678", "Plantefelt AS", sorli)
        assertEquals(listOf("Jobbens side", "Skogfond", "# Dokumenter", "Arbeidsordre", "Sluttrapport", "# Deljobber"), vm.shown().labels())

        // Same session, but this job belongs to the other organisation, so the view model must end
        // in ErrorState rather than content.
        val other = app.koin.get<AdminViewModel> { parametersOf(nordasen, SplitScreenMode.Map) }
        assertIs<ErrorState>(withTimeout(10_000) { other.state.first { it is ContentState || it is ErrorState } })
    }
}
