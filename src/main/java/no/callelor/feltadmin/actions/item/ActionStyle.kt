/*
 * The document cards' names for an action button's look: its title, icon and style (compact buttons
 * are the outlined ones beside the main button).
 */
package no.callelor.feltadmin.actions.item

typealias ActionStyle = ActionButtonStyle

fun ActionButtonUiModel(title: String, icon: ActionIcon, style: ActionButtonStyle, compact: Boolean = false) =
    ActionButtonUiModel(label = title, icon = icon, style = style)
