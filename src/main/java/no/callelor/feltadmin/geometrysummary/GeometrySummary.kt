/*
 * The job detail menu's model as GeometrySummaryBuilder builds it and SplitScreen draws it: the
 * heading (title, type, area), then the items (the job's pages with their map buttons, document
 * headers and groups, sub-jobs); the page the menu has open; and the actions its items send back.
 */
package no.callelor.feltadmin.geometrysummary

import no.callelor.common.model.map.GeometriesModel
import no.callelor.design.system.components.badge.IconSource
import no.callelor.design.system.foundation.icons.Icon
import no.callelor.feltadmin.navigation.NavigationAction

typealias DetailContent = GeometrySummary

data class GeometrySummary(val heading: List<SummaryHeading>, val items: List<SummaryItem>) {
    /** The heading, above the list. */
    val childFeature: List<SummaryHeading> get() = heading

    val entries: List<SummaryItem> get() = items
}

sealed class SummaryHeading

data class SummaryTitle(val heading: String, val description: String) : SummaryHeading()

data class SummaryIconText(val icon: Icon, val description: String) : SummaryHeading()

sealed class SummaryItem

/** A page of the job: highlighted while it is open; [content] is its map button or its text. */
data class ActionItem(
    val isActive: Boolean,
    val label: String,
    val icon: Icon,
    val importance: ItemKind = ItemKind.Normal,
    val action: ItemAction,
    val content: ItemContent = ItemNone,
    val badge: IconSource? = null,
) : SummaryItem() {
    val selected: Boolean get() = isActive
    val title: String get() = label
    val subtitle: String get() = ""
    val indicator: IconSource? get() = badge
    val kind: ItemKind get() = importance
}

data class TextItem(val text: String) : SummaryItem()

data class ItemGroup(val items: List<ActionItem>) : SummaryItem()

typealias SectionHeader = TextItem
typealias SectionGroup = ItemGroup

enum class ItemKind { Normal, Highlight }

typealias ItemImportance = ItemKind

sealed class ItemContent

data class MapButtonAction(val mapButtonActive: Boolean, val action: ItemAction) : ItemContent() {
    val checked: Boolean get() = mapButtonActive
}

data class ItemText(val description: String) : ItemContent() {
    val text: String get() = description
}

data object ItemNone : ItemContent()

/** A document's item shows nothing at its end. */
typealias DocumentContent = ItemNone

/** What an item sends when it is clicked: open a page, or show geometries in the map. */
sealed class ItemAction : ActionBase()

typealias ItemIntent = ItemAction

typealias OpenMapAction = OpenMap

/** Opens [target]; [operation] is the menu's page that it opens, if it is one. */
data class NavigateAction(val target: NavigationAction, val operation: SummaryPage? = null) : ItemAction() {
    val destination: NavigationAction get() = target
    val actionType: SummaryPage? get() = operation
}

/** The menu's page that is open, which its item shows highlighted. */
sealed class SummaryPage

data object NoSummaryPage : SummaryPage()
data object JobsPage : SummaryPage()
data object SkogfondPage : SummaryPage()
data object WorkOrderPage : SummaryPage()
data object ContractPage : SummaryPage()
data object EndReportPage : SummaryPage()
data object BillingPage : SummaryPage()
data class SubJobPage(val id: String) : SummaryPage()
