/*
 * The map screen's bottom menu: the menu's entries as a row of buttons (a disabled entry can't be
 * pressed; a strong one is filled), or its message, or nothing. A press sends the entry's payload.
 */
package no.callelor.feltadmin.screens.map.identify.ui.list

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.feature.map.mapfeatures.items.ItemLevel
import no.callelor.feature.map.mapfeatures.items.ItemMarker
import no.callelor.feltadmin.mapactions.ActionOutcome
import no.callelor.feltadmin.mapactions.ActionPayload
import no.callelor.feltadmin.mapactions.EmptyResult
import no.callelor.feltadmin.mapactions.MenuBar
import no.callelor.feltadmin.mapactions.Message

/**
 * Returning early leaves the composition empty when visible is false, so neither the Box nor its
 * modifier takes any space on screen.
 */
@Composable
fun renderFeatureList(
    modifier: Modifier,
    visible: Boolean,
    list: ActionOutcome,
    onIntent: (ActionPayload) -> Unit,
) {
    if (!visible) return
    Box(modifier, contentAlignment = Alignment.CenterStart) {
        when (list) {
            is MenuBar -> Row(
                Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Entries whose item is not an ItemMarker get no button, so the row can hold fewer
                // buttons than list.items has entries.
                list.items.forEach { entry ->
                    val item = entry.item as? ItemMarker ?: return@forEach
                    // An entry with a null payload still gets a button, but pressing it sends
                    // nothing. The trailing Unit gives the lambda the type () -> Unit; without it,
                    // the lambda would return whatever let returns.
                    val onClick = { entry.payload?.let(onIntent); Unit }
                    // Only the Strong level gets a filled Button; any other level gets the
                    // outlined style. In both styles, enabled decides whether the press reaches
                    // onClick.
                    if (item.level == ItemLevel.Strong) {
                        Button(onClick = onClick, enabled = item.enabled) { Text(item.text) }
                    } else {
                        OutlinedButton(onClick = onClick, enabled = item.enabled) { Text(item.text) }
                    }
                }
            }
            is Message -> Text(list.msg, Modifier.padding(horizontal = 16.dp))
            // EmptyResult draws nothing inside the Box, but the Box still takes the space that
            // modifier gives it.
            EmptyResult -> {}
        }
    }
}
