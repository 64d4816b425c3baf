/* Stand-in for the design system's dropdown model: an id, a label, the chosen option and the options. */
package no.callelor.designsystem.compose.components.dropdown

data class DropdownUi(
    val id: String,
    val label: String,
    val searchable: Boolean,
    val selected: DropdownOption?,
    val options: List<DropdownOption>,
)

/** One option of a dropdown: its label, whether it is chosen, whether it can be chosen and an optional icon. */
data class DropdownOption(val label: String, val selected: Boolean, val enabled: Boolean, val icon: String?)
