/*
 * Derives border and spacing modifiers for form field items from their ItemStyle. Borderless
 * styles always get the modifier back unchanged, and every other style uses the two-layer outline
 * inset described on itemModifier. connectedItemModifier draws only side borders, so stacked items
 * join into one column. lastItemModifier closes the bottom edge with rounded corners and a 16dp
 * gap below.
 */
package no.callelor.feltadmin.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import no.callelor.design.compose.theme.dimens.PageRequest
import no.callelor.feltadmin.ui.model.fields.Borderless
import no.callelor.feltadmin.ui.model.fields.Highlighted
import no.callelor.feltadmin.ui.model.fields.ItemStyle

@Composable
private fun itemTextColor(p: ItemStyle): Color {
    // A selected Highlighted item fills with surfaceVariant; every other style, including an
    // unselected Highlighted item, uses surface.
    return if (p is Highlighted && p.isSelected) {
        MaterialTheme.colorScheme.surfaceVariant
    } else {
        MaterialTheme.colorScheme.surface
    }
}

// The outer outline-colored background, inset by the border width, draws a border around the item fill.
@Composable
fun itemModifier(
    connectedModifier: Modifier,
    host: ItemStyle,
    isLastItem: Boolean
): Modifier {
    val cornerRadius = 12.dp
    
    // For the last item, the bottom padding, the bottom border inset and the bottom corner radii
    // are all zero, so the item is left open at its bottom edge. Other items get a 16dp gap below
    // and a box rounded on all four corners.
    return when (host) {
        is Borderless -> connectedModifier
        else -> connectedModifier
            .padding(bottom = if (isLastItem) 0.dp else 16.dp)
            .background(
                MaterialTheme.colorScheme.outlineVariant,
                RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomEnd = if (isLastItem) 0.dp else cornerRadius,
                    bottomStart = if (isLastItem) 0.dp else cornerRadius
                )
            )
            .padding(
                start = PageRequest.borderWidth(),
                top = PageRequest.borderWidth(),
                end = PageRequest.borderWidth(),
                bottom = if (isLastItem) 0.dp else PageRequest.borderWidth()
            )
            .background(
                itemTextColor(host),
                RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomEnd = if (isLastItem) 0.dp else cornerRadius,
                    bottomStart = if (isLastItem) 0.dp else cornerRadius
                )
            )
    }
}

@Composable
fun connectedItemModifier(
    baseModifier: Modifier,
    tone: ItemStyle
): Modifier {
    // Only start and end are inset, so no top or bottom border is drawn and the side borders of
    // consecutive items meet.
    return when (tone) {
        is Borderless -> baseModifier
        else -> baseModifier
            .background(MaterialTheme.colorScheme.outlineVariant)
            .padding(
                start = PageRequest.borderWidth(),
                end = PageRequest.borderWidth()
            )
            .background(itemTextColor(tone))
    }
}

@Composable
fun lastItemModifier(
    connectTop: Modifier,
    host: ItemStyle
): Modifier {
    return when (host) {
        is Borderless -> connectTop
        else -> {
            val cornerRadius = 12.dp
            // The padding comes before both backgrounds, so the 16dp gap below stays outside the
            // drawn border.
            connectTop
                .padding(bottom = 16.dp)
                .background(
                    MaterialTheme.colorScheme.outlineVariant,
                    RoundedCornerShape(
                        bottomEnd = cornerRadius,
                        bottomStart = cornerRadius
                    )
                )
                .padding(
                    start = PageRequest.borderWidth(),
                    end = PageRequest.borderWidth(),
                    bottom = PageRequest.borderWidth()
                )
                .background(
                    itemTextColor(host),
                    RoundedCornerShape(
                        bottomEnd = cornerRadius,
                        bottomStart = cornerRadius
                    )
                )
        }
    }
}
