/*
 * The column menu's show/hide choices: each column label and whether it is shown.
 */
package no.callelor.feltadmin.table.visibility

data class ColumnVisibilityUiModel(val columns: List<LayerItem>)

data class LayerItem(val label: String, val visible: Boolean)
