/*
 * A button that opens a menu below it; expanded holds whether the menu is open. The menu's content
 * is told whether the window is compact. iconOnly draws the filter mark, otherwise the menu mark.
 */
package no.callelor.feltadmin.ui.screens.jobs.list.views.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import resources.TableTexts

@Composable
fun DropdownButton(
    modifier: Modifier,
    isCompact: Boolean,
    iconOnly: Boolean = false,
    expanded: MutableState<Boolean>,
    content: @Composable (compactMenu: Boolean) -> Unit,
) {
    Box(modifier) {
        IconButton(onClick = { expanded.value = !expanded.value }) {
            Icon(if (iconOnly) Icons.Default.List else Icons.Default.MoreVert, stringResource(TableTexts.menu))
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            content(isCompact)
        }
    }
}
