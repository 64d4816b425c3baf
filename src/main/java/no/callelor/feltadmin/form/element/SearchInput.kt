/*
 * Search field that holds a SearchMode and a selected Input.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource
import no.callelor.feltadmin.messages.SearchMode

/**
 * source and enabled go to FormField, and the id becomes search_input_ plus id.
 */
data class SearchInput(
    private val id: String,
    val searchMode: SearchMode,
    val source: List<DataSource>,
    val enabled: Boolean,
    val selectedItem: Input
) : FormField(
    "search_input_$id",
    source, enabled
)
