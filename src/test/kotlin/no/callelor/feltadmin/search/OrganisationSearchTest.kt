/*
 * Checks that the organisation search finds an organisation by a fragment of its name typed in
 * another case. It feeds an all-caps fragment through loadItems, then waits on observeItems for a
 * contractor group titled Entreprenør that holds exactly one hit with mixed-case text.
 */
package no.callelor.feltadmin.search

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.ContentState
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.admin.screen.loadItems
import no.callelor.feltadmin.admin.screen.observeItems
import no.callelor.feltadmin.messages.SearchMode
import no.callelor.feltadmin.search.repository.SearchDropDownRepository
import no.callelor.feltadmin.search.state.OrgSearchItem
import org.junit.jupiter.api.Timeout

/** The organisation search of the job list's priority mode, as its dropdown drives it, on the native library's stand-in. */
@Timeout(30)
class OrganisationSearchTest {
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    @Test
    fun `the organisation search finds an organisation by part of its name, in any case`() = runBlocking<Unit> {
        val search = app.koin.get<SearchDropDownRepository>()

        // The query is upper case and the expected name is mixed case, which is what makes this a
        // case-insensitive check.
        search.loadItems("VESTSKOG")
        // first skips emissions whose group is missing or whose items have not reached
        // ContentState. The !! then holds, because a null data makes the predicate false.
        val group = search.observeItems(SearchMode.ContractorWithJobs).first { it.data?.items is ContentState<*> }.data!!

        assertEquals("Entreprenør", group.title)
        assertEquals(listOf(OrgSearchItem("987654321", "Vestskog SA")), (group.items as ContentState<*>).data)
    }
}
