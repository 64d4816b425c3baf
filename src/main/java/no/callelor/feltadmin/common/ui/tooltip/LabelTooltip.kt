/*
 * Shows [text] in a tooltip while the pointer rests on the content.
 */
package no.callelor.feltadmin.common.ui.tooltip

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.TooltipArea
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * TooltipArea is marked with ExperimentalFoundationApi, so the function must opt in to call it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LabelTooltip(text: String, content: @Composable () -> Unit) {
    // The tip is a raised Surface holding the text with 8 dp padding, and the content is drawn
    // inside the area, so hovering anywhere on it shows the tip.
    TooltipArea(tooltip = { Surface(tonalElevation = 4.dp) { Text(text, Modifier.padding(8.dp)) } }) { content() }
}
