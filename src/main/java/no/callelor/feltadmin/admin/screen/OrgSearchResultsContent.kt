/*
 * Draws one clickable row of organisation search results inside a lazy list, picking the item by
 * the row index the list passes in. Tapping a row reports that item's id and name through onSelect
 * and then fires onClick.
 */
package no.callelor.feltadmin.admin.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import no.callelor.design.ui.components.border.BorderSide
import no.callelor.design.ui.components.border.sideBorders
import no.callelor.design.ui.components.dimens.Dimens
import no.callelor.feltadmin.search.state.OrgSearchItem

class OrgSearchResultsContent(
    private val items: List<OrgSearchItem>,
    private val sections: List<*>,
    private val onSelect: (String, String) -> Unit,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The caller must pass an index within items, because an index past its end throws.
        val searchModelItem = items[index]
        // Every row except the last one gets a divider along its bottom edge.
        val endBorder =
            if (index != items.lastIndex) {
                BorderSide(Dimens.borderWidth, MaterialTheme.colorScheme.outlineVariant)
            } else {
                null
            }

        // Modifiers apply in chain order, so the border and the click area span the full width
        // while the padding only insets the text.
        Box(
            modifier =
                Modifier
                    .sideBorders(bottom = endBorder)
                    .fillMaxWidth()
                    .clickable {
                        // On every tap, the selection is reported first and onClick runs after it.
                        onSelect(searchModelItem.id, searchModelItem.name)
                        onClick()
                    }
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Only the item's name is shown, while its id is passed on through onSelect.
            Text(searchModelItem.name)
        }
    }
}
