/* Stand-in for the map library's menu items: a button with its text, kind (its icon), whether it can be pressed, and its weight. */
package no.callelor.feature.map.mapfeatures.items

import no.callelor.feature.map.mapfeatures.ui.MapItem

enum class ItemKind { Ok, Share, Save, Delete, Undo, Redo, Edit, Cut, Info, New, AddFeature, Close, Layer }

enum class ItemLevel { Regular, Strong }

data class ItemMarker(
    val text: String,
    val kind: ItemKind,
    val enabled: Boolean = true,
    val level: ItemLevel = ItemLevel.Regular,
) : MapItem

data object NoItem : MapItem
