/*
 * An action of a dropdown (the plant storage list's options) under the names its callers use:
 * ActionItemKt's ActionItem, drawn as a full-width row on a small screen and as a button otherwise.
 */
package no.callelor.feltadmin.actions.item

import androidx.compose.runtime.Composable

@Composable
fun ActionItem(item: ActionButtonUiModel, isSmallScreen: Boolean, onClick: () -> Unit) =
    ActionItem(action = item, enabled = isSmallScreen, onClick = onClick)
