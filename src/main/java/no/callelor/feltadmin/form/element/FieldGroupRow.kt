/*
 * Row grouping fields; its key joins the children's listItemId values with ", ".
 */
package no.callelor.feltadmin.form.element

data class FieldGroupRow(
        val fields: List<FormField>,
        override val fillWidthForFlowRow: Boolean
) : FormField("field_group_row_${fields.joinToString { it.listItemId }}", emptyList(), false)
