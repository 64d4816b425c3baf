/*
 * A card's button drawn from its ActionButtonUiModel: a filled button for the regular style, an
 * outlined one otherwise, with the model's icon before its label.
 */
package no.callelor.feltadmin.common.ui.button

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import no.callelor.feltadmin.actions.item.ActionButtonStyle
import no.callelor.feltadmin.actions.item.ActionButtonUiModel
import no.callelor.feltadmin.actions.item.ActionIcon

/**
 * The model's style chooses the button kind, and its enabled flag is passed through unchanged. The
 * model's iconOnly, subtitle and selected fields are not read here.
 */
@Composable
fun ActionButton(model: ActionButtonUiModel, onClick: () -> Unit) {
    // Both button kinds share this content, so they draw the same icon and label. File buttons
    // show no icon. Every other icon is drawn from vector(icon) with 8 dp of space before the
    // label.
    val content: @Composable () -> Unit = {
        if (model.icon != ActionIcon.File) Icon(vector(model.icon), contentDescription = null, Modifier.padding(end = 8.dp))
        Text(model.label)
    }
    // Only Regular gets a filled Button. Both Outlined and Error fall through to OutlinedButton,
    // so Error looks the same as Outlined.
    if (model.style == ActionButtonStyle.Regular) {
        Button(onClick = onClick, enabled = model.enabled) { content() }
    } else {
        OutlinedButton(onClick = onClick, enabled = model.enabled) { content() }
    }
}

/**
 * Only five icons map to their own Material vectors. Every other ActionIcon, such as Map, Save or
 * Date, is drawn as Icons.Filled.Info.
 */
private fun vector(icon: ActionIcon): ImageVector = when (icon) {
    ActionIcon.Add -> Icons.Filled.Add
    ActionIcon.Delete -> Icons.Filled.Delete
    ActionIcon.Email -> Icons.Filled.Email
    // Download uses the down arrow, and Preview uses the search icon.
    ActionIcon.Download -> Icons.Filled.KeyboardArrowDown
    ActionIcon.Preview -> Icons.Filled.Search
    else -> Icons.Filled.Info
}
