/*
 * An action of a dropdown (the plant storage list's options), drawn as a menu item with its label;
 * a disabled action can't be clicked. (ActionItemKt.kt, the action button with its icons, stays out
 * of the build.)
 */
package no.callelor.feltadmin.actions.item

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun ActionItem(item: ActionButtonUiModel, isSmallScreen: Boolean, onClick: () -> Unit) =
    DropdownMenuItem(text = { Text(item.label) }, onClick = onClick, enabled = item.enabled)
