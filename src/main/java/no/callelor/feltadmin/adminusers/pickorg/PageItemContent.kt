/*
 * Renders one row of a search result list. For the entry at the given index it builds an outer
 * box, puts a clickable column with the entry's label inside it, and adds a list divider under
 * every row except the last. Clicking the column runs onItemClick with that entry.
 */
package no.callelor.feltadmin.adminusers.pickorg

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.feltadmin.navigation.search.MatchEntry
import no.callelor.feltadmin.navigation.search.SearchSection

/**
 * items is read directly with the index argument, so index must be within its bounds. viewGroup is
 * used only to decide which row is the last one.
 */
class PageItemContent(
    private val items: List<MatchEntry>,
    private val onItemClick: (MatchEntry) -> Unit,
    private val viewGroup: SearchSection
) {
    @Composable
    operator fun invoke(itemView: LazyItemScope, index: Int) {
        val item = items[index]

        // Outer box holding the clickable column and the divider
        Box {
            // Remembered click handler, recreated when the callback or the item changes
            val onClick = remember(onItemClick, item) {
                val created: () -> Unit = { onItemClick(item) }
                created
            }

            Column(Modifier.clickable(onClick = onClick).padding(16.dp).fillMaxWidth()) {
                Text(item.label)
            }
            // This closes the column before the divider is added, so the divider becomes a sibling
            // of the column inside the outer box rather than part of the clickable area.

            // No divider after the last entry
            if (index != viewGroup.matches.size - 1) {
                HorizontalDivider(Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}
