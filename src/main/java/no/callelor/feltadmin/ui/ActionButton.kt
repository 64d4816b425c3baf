/*
 * Draws a 34dp circular icon button that runs the given action when clicked. It shows a
 * highlighted circle and a contrasting tint while showAction is true.
 */
package no.callelor.feltadmin.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import appresources.Res
import appresources.action_button

import org.jetbrains.compose.resources.painterResource

import unnamed.onSelectedContainer
import unnamed.selectedContainer

@Composable
fun ActionButton(modifier: Modifier, showAction: Boolean, action: () -> Unit){
    // Clip comes before clickable and background, so the ripple and the fill stay inside the
    // circle. Padding comes last and insets only the icon: a 34dp circle with 6dp padding leaves
    // 22dp for the drawing.
    Icon(
        modifier = modifier
            .size(34.dp)
            .clip(CircleShape)
            .clickable(
                onClick = { action.invoke() }
            )
            .background(
                color = if (showAction) MaterialTheme.colorScheme.selectedContainer
                else Color.Transparent
            )
            .padding(6.dp),
        painter = painterResource(Res.drawable.action_button),
        tint = if (showAction) MaterialTheme.colorScheme.onSelectedContainer
        else MaterialTheme.colorScheme.primary,
        contentDescription = null
    )
}
