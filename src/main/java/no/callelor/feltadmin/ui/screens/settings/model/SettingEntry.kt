/*
 * A setting row: what the row shows, the action of a tap on the row and the action of its
 * trailing button, each null when the row has none.
 */
package no.callelor.feltadmin.ui.screens.settings.model

import no.callelor.designsystem.compose.ui.components.list.row.ListRowProps

data class SettingEntry(
    val feature: ListRowProps,
    val clickAction: MenuAction? = null,
    val secondaryAction: MenuAction? = null,
) : MenuItem()
