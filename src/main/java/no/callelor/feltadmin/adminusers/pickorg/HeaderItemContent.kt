/*
 * Renders one row of a link list. For the PageLink at the given index it builds an outer box
 * holding a labeled row with the link's name and hint, and adds a list divider below every row
 * except the last. The box and divider match PageItemContent, but there is no click handling.
 */
package no.callelor.feltadmin.adminusers.pickorg

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.feltadmin.navigation.search.PageLink
import no.callelor.feltadmin.navigation.search.SearchSection

class HeaderItemContent(
    private val items: List<PageLink>,
    private val group: SearchSection
) {
    @Composable
    operator fun invoke(itemView: LazyItemScope, index: Int) {
        val link = items[index]

        // Outer box holding the row and the divider
        Box {
            // The row goes straight into the box, the name above the hint.
            Column(Modifier.padding(16.dp).fillMaxWidth()) {
                Text(link.name)
                Text(link.hint, style = MaterialTheme.typography.bodySmall)
            }

            // No divider after the last link
            if (index != group.blocked.size - 1) {
                HorizontalDivider(Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}
