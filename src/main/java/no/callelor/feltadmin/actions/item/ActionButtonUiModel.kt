/*
 * A screen's action button: its text, icon, and how it is drawn.
 */
package no.callelor.feltadmin.actions.item

data class ActionButtonUiModel(
    val label: String,
    val icon: ActionIcon,
    val iconOnly: Boolean = false,
    val subtitle: String? = null,
    val enabled: Boolean = true,
    val style: ActionButtonStyle = ActionButtonStyle.Outlined,
    val selected: Boolean = false,
)

enum class ActionIcon { Map, Filter, Clear, Order, Save, Done, File, Preview, Add, Download, Email, Delete, Column, FileCopy, Date }

enum class ActionButtonStyle { Outlined, Regular, Error }
