/*
 * Draws a two-state icon button whose look comes only from toggledOn. Clicks write to a separate
 * MutableState, so the look changes only when the caller passes the new value back in.
 */
package no.callelor.feltadmin.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import org.jetbrains.compose.resources.painterResource

import sharedresources.Res
import sharedresources.correct
import sharedresources.plus_add_more_expand

// Filled without a border when toggled on, outlined otherwise
@Composable
fun StatusToggle(toggledOn: Boolean, setToggledOn: MutableState<Boolean>) {
    OutlinedIconButton(
        border = if (toggledOn) null else IconButtonDefaults.outlinedIconButtonBorder(enabled = true),
        colors = if (toggledOn) IconButtonDefaults.filledIconButtonColors()
        else IconButtonDefaults.iconButtonColors(
            contentColor = MaterialTheme.colorScheme.secondary
        ),
        onClick = { setToggledOn.value = true }
    ) {
            // When on, it shows the check-mark drawable. When off, it shows the plus drawable,
            // tinted with the secondary colour set above.
            Icon(
                painter = painterResource(
                    if (toggledOn) Res.drawable.correct
                    else Res.drawable.plus_add_more_expand
                ),
                contentDescription = null
            )
    }
}
