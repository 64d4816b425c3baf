/*
 * Sealed base for the state every field shares: its id, the data sources it edits and its enabled
 * flag; flow-row placement and fill-width both default to false, and fill-width is open so
 * subclasses can override it.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

sealed class FormField(
    val listItemId: String,
    val editModelFieldSource: List<DataSource>,
    val fieldEnabled: Boolean,
    val addToFlowRow: Boolean = false,
    open val fillWidthForFlowRow: Boolean = false
)
