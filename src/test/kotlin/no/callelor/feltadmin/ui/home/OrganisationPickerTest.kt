/*
 * Signs in a user, waits for HomeViewModel to list that user's two organisations, and clicks the
 * second through its own action. It then checks that CurrentOrganisationDataSource switches to
 * that organisation's number.
 */
package no.callelor.feltadmin.ui.home

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.Success
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.loading.CurrentOrganisation
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import org.junit.jupiter.api.Timeout

/** Picking the organisation through the picker's view model, on the native library's stand-in. */
@Timeout(30)
class OrganisationPickerTest {
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    @Test
    fun `the picker lists the user's organisations and a click makes one current`() = runBlocking<Unit> {
        app.signIn("91234567")

        val picker = app.koin.get<HomeViewModel>()
        // Emissions without a Success holding exactly two items are skipped.
        val content = (picker.state.first { it is Success && it.data.items.size == 2 } as Success).data
        assertEquals(listOf("Vestskog SA", "Plantefelt AS"), content.items.map { it.name })
        picker.onAction(content.items[1].action)

        // This has no assertion: the test passes when first finds the match, and otherwise it
        // blocks until the class's 30 s timeout.
        app.koin.get<CurrentOrganisationDataSource>().currentOrganisation.first {
            it is CurrentOrganisation && it.current.orgNum == "912345678"
        }
    }
}
