/*
 * A button that opens a dropdown of items; expanded says whether it is open. The items are drawn
 * by content, which is told whether the screen is small.
 */
package no.callelor.feltadmin.ui.features.common.components.dropdown.panel.expandable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
fun DropdownPanel(
    modifier: Modifier,
    isSmallScreen: Boolean,
    isTrailing: Boolean = false,
    expanded: MutableState<Boolean>,
    content: @Composable (Boolean) -> Unit,
) {
    Box(modifier) {
        IconButton(onClick = { expanded.value = !expanded.value }) { Icon(Icons.Filled.MoreVert, null) }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            Column { content(isSmallScreen) }
        }
    }
}
