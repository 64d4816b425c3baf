package no.callelor.feltadmin.adminusers

import java.io.File
import java.util.Properties
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.DetailModel
import no.callelor.common.model.EmptyState
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.adminusers.pickorg.OverviewViewModel
import no.callelor.feltadmin.navigation.search.SearchQueryEvent
import no.callelor.feltadmin.navigation.search.SearchSection
import no.callelor.feltadmin.adminusers.add.model.AddAdminUsersUiModel
import no.callelor.feltadmin.adminusers.add.model.EditorSubmission
import no.callelor.feltadmin.navigation.EditAdminUser
import no.callelor.feltadmin.navigation.search.NavigateTo
import no.callelor.feltadmin.ui.feature.admin.editor.EditorViewModel
import org.junit.jupiter.api.Timeout
import org.koin.core.parameter.parametersOf

/** Starts the stand-in with the seed's administration data: what earlier tests saved is forgotten. */
internal fun freshAdministration(): StandInApp {
    // Every standin.properties found anywhere under the home directory is rewritten with its other
    // keys kept, so only the saved administration data returns to the seed.
    File(System.getProperty("user.home")).walk().filter { it.name == "standin.properties" }.forEach { file ->
        val saved = Properties().apply { file.reader().use(::load) }
        listOf("orgAdmins", "organizations", "machineTeams", "teamMembers", "orgAdminOrg").forEach(saved::remove)
        file.writer().use { saved.store(it, null) }
    }
    return StandInApp()
}

/** The admin users screen's list of organisations lacking an org admin, through its view model. */
@Timeout(30)
class AdminUsersTest {
    private val app = freshAdministration()

    @AfterTest
    fun stop() = app.close()

    /** The list once it is loaded for the query: the matches, or the text that replaces them. */
    private suspend fun OverviewViewModel.list(query: String): DetailModel<SearchSection> = withTimeout(5000) {
        // Skips states for another search key and states whose nextState is still a
        // ConnectionConfig, so a result left over from an earlier query is never taken. It gives
        // up after five seconds.
        getState().first { it.searchKey == query && it.nextState !is ConnectionConfig }.nextState
    }

    /**
     * Used where matches are expected. For the query with no matches, the test compares the whole
     * model through list instead.
     */
    private suspend fun OverviewViewModel.section(query: String) = list(query).data as SearchSection

    @Test
    fun `the list holds the organisations lacking an admin, and the filter narrows it`() = runBlocking {
        app.signIn("91234567")
        val vm = app.koin.get<OverviewViewModel>()
        val all = vm.section("")
        assertEquals(listOf("Nordtre AS", "Fjellplant AS", "Granlia Skogdrift AS"), all.matches.map { it.label })
        // The externally managed organisation is listed apart, with the reason.
        assertEquals(listOf("Kystskog SA" to "Administreres utenfra"), all.blocked.map { it.name to it.hint })
        // Each query change goes through handleIntent. section then waits for the state whose
        // searchKey equals the new text.
        vm.handleIntent(SearchQueryEvent("fjell"))
        assertEquals(listOf("Fjellplant AS"), vm.section("fjell").matches.map { it.label })
        vm.handleIntent(SearchQueryEvent("0000"))
        assertEquals(EmptyState("Ingen treff"), vm.list("0000"))
    }

    @Test
    fun `an admin added to an organisation takes it off the list, and a blank field gets the form's message`() = runBlocking {
        app.signIn("91234567")
        val list = app.koin.get<OverviewViewModel>()
        // A list entry's target is a NavigateTo whose destination is EditAdminUser, and its
        // organisation number and name are the parameters the editor is built with.
        val target = list.section("").matches.first { it.label == "Nordtre AS" }.target as NavigateTo
        val org = target.destination as EditAdminUser
        val editor = app.koin.get<EditorViewModel> { parametersOf(org.orgNum, org.orgName) }
        // Waits for the form whose contractor error equals the given message. Passing null picks
        // the first form that shows no error.
        suspend fun form(error: String?) = withTimeout(5000) {
            editor.uiState.first { val model = it.data; model is AddAdminUsersUiModel && model.contractor.errorMessage == error }.data as AddAdminUsersUiModel
        }
        val empty = form(null).contractor
        // Sends a first name with surrounding spaces, the given last name and a fixed mobile
        // number. A blank last name must keep the form open with the required-fields message and
        // an empty last name.
        fun submit(last: String) = editor.onEvent(EditorSubmission(org.orgNum, org.orgName,
            empty.firstName.copy(value = " Nils "), empty.lastName.copy(value = last), empty.mobile.copy(value = "95678901")))
        submit("")
        assertEquals("", form("Fyll ut fornavn, etternavn og mobilnummer").contractor.lastName.value)
        submit("Skog")
        // Success is checked on the overview, not the editor: the test waits until that
        // organisation is gone from the list's matches.
        withTimeout(5000) { list.getState().first { s -> (s.nextState.data as? SearchSection)?.matches?.none { it.label == "Nordtre AS" } == true } }
        Unit
    }
}
