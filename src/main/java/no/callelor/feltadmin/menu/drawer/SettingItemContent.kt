/*
 * Builds the lazy-list item lambda for one menu entry: it looks up the entry by index, shows an
 * InfoLabel header first when there is a title, then renders the entry through MenuList. The index
 * must lie within items, since items[index] throws otherwise.
 */
package no.callelor.feltadmin.menu.drawer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import no.callelor.design.core.ui.components.settings.InfoLabel
import no.callelor.feltadmin.ui.screens.settings.model.MenuAction
import no.callelor.feltadmin.ui.screens.settings.model.MenuUiState

/**
 * Content for one entry of the menu list: an optional header label, followed by the entry itself.
 */
fun settingItemContent(
    items: List<MenuUiState>,
    onClick: (MenuAction) -> Unit,
    highlighted: Boolean,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val state = items[index]
    if (state.title.isNotEmpty()) {
        // An empty title skips the whole header, so a subtitle is never shown without a title.
        InfoLabel(
            label = state.title,
            description = state.subtitle,
        )
    }
    MenuList(item = state, onMenuItemClick = onClick, highlighted = highlighted)
}
