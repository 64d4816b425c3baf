/*
 * Search result event carrying the chosen id, the search mode used and the text to display, tied
 * to the field's data sources.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource
import no.callelor.feltadmin.messages.SearchMode

data class SearchChanged(
    val source: List<DataSource>,
    val id: String,
    val searchMode: SearchMode,
    val displayValue: String
) : FieldChangeEvent()
