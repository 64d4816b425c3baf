/*
 * The prioritise entry of the actions menu: opens the search for contractors that have jobs; the
 * chosen organisation's number and name go to onSelect.
 */
package no.callelor.feltadmin.ui.screens.jobs.list.views.components

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import no.callelor.feltadmin.admin.screen.AdminContent
import no.callelor.feltadmin.messages.SearchMode
import no.callelor.feltadmin.search.repository.SearchDropDownRepository

@Composable
internal fun PickOrganisation(label: String, repository: SearchDropDownRepository, onSelect: (String, String) -> Unit) {
    val open = remember { mutableStateOf(false) }
    AdminContent(state = open, mode = SearchMode.ContractorWithJobs, repository = repository, onSelect = onSelect) {
        DropdownMenuItem(text = { Text(label) }, onClick = { open.value = true })
    }
}
