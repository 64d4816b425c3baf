/*
 * UI model of a whole form, made of the list of sections shown in list order.
 */
package no.callelor.feltadmin.form.element

data class FormFieldUiModel (
    val section: List<Section>
)
