/*
 * The tabs of a plant storage's detail: which kind of content each shows, its label, whether it is
 * the selected one and the action that opens it.
 */
package no.callelor.feltadmin.plantstorage.state

enum class ItemKind { EditDetail, Counts }

sealed class ItemAction {
    /** Open the tab of this kind. */
    data class OpenIn(val kind: ItemKind) : ItemAction()
}

data class ListItem(val label: String, val selected: Boolean, val type: ItemKind, val action: ItemAction)

/** The tabs, and the kind of the selected one (null when none is). */
data class TabList(val type: ItemKind?, val tabs: List<ListItem>)
