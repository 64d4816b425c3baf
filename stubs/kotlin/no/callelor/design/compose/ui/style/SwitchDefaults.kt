/*
 * Stand-in for the maker's design library (no.callelor.design.compose.ui.style): the looks of a
 * drop-down's menu and of its items that ItemListPanel reads; a selected item has the theme's
 * selected colour behind it.
 */
package no.callelor.design.compose.ui.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.selectedContainer

object SwitchDefaults {
    fun Modifier.dropdownMenuStyle(): Modifier = widthIn(min = 200.dp)

    @Composable
    fun Modifier.menuItemStyle(selected: Boolean): Modifier =
        if (selected) background(MaterialTheme.colorScheme.selectedContainer) else this
}
