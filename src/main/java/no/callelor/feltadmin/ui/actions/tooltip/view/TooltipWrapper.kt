/*
 * An action's tooltip under the name ActionItemKt uses: LabelTooltip with the text, or the content
 * alone when the text is blank.
 */
package no.callelor.feltadmin.ui.actions.tooltip.view

import androidx.compose.runtime.Composable
import no.callelor.feltadmin.common.ui.tooltip.LabelTooltip

@Composable
fun TooltipWrapper(text: String, content: @Composable () -> Unit) {
    if (text.isBlank()) content() else LabelTooltip(text, content)
}
