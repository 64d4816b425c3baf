/*
 * Drop-down form field keyed "dropdown_input_" plus id, holding options, the selected Input, an
 * optional clearing option and a free-text flag.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

data class DropDown(
        private val id: String,
        val source: List<DataSource>,
        private val enabled: Boolean,
        val enableFreetext: Boolean,
        val selectedItem: Input,
        val clearSelected: DropDownOption?,
        val items: List<DropDownOption>
) : FormField("dropdown_input_$id", source, enabled)
