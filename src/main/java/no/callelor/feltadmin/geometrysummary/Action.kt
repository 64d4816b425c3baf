package no.callelor.feltadmin.geometrysummary

import no.callelor.design.components.badge.model.IconSource
import no.callelor.design.components.icon.type.CallelorIconType

/**
 * Only isSelected, title, endPane, callelorIconType and itemIntent are required; the rest have
 * defaults.
 */
data class Action(
    val isSelected: Boolean,
    val title: String,
    val subTitle: String = "",
    val endPane: ItemContent,
    val callelorIconType: CallelorIconType,
    val iconColor: ItemKind = ItemKind.Normal,
    val itemIntent: ItemIntent,
    val badge: IconSource? = null,
) : ListItem()
