/*
 * Stand-in for the maker's common Compose library (no.callelor.common.compose.ui.component.field):
 * the layer that a form's text field (SearchField) stacks over itself; the stand-in draws nothing.
 */
package no.callelor.common.compose.ui.component.field

import androidx.compose.runtime.Composable

@Composable
fun FieldOverlay() {
}
