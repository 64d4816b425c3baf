/* Stands for the UI library's selectable choice model: a label and whether it is chosen. */
package no.callelor.core.ui.component.model

data class UiModel(val label: String, val isSelected: Boolean = false)
