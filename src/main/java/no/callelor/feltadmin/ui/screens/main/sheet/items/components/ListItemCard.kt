/*
 * Renders one tappable card row for an ActionItem: a round icon badge coloured by the item's kind,
 * a one-line title with an optional subtitle, an optional trailing indicator, and a trailing slot
 * picked by the content type. Tapping the card passes item.action to onClick. A MapButtonAction
 * passes its own action through the same callback, so the caller tells the two apart only by the
 * ItemAction value. StatusBadge reads only kind and icon.
 */
package no.callelor.feltadmin.ui.screens.main.sheet.items.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import no.callelor.core.ui.components.indicator.TrailingIndicator
import no.callelor.feltadmin.ui.ActionButton
import no.callelor.feltadmin.geometrysummary.ActionItem
import no.callelor.feltadmin.ui.screens.main.sheet.items.model.ItemAction
import no.callelor.feltadmin.geometrysummary.ItemKind
import no.callelor.feltadmin.geometrysummary.ItemNone
import no.callelor.feltadmin.geometrysummary.ItemText
import no.callelor.feltadmin.geometrysummary.MapButtonAction
import org.jetbrains.compose.resources.painterResource

@Composable
fun ListItem(modifier: Modifier = Modifier, item: ActionItem, onClick: (ItemAction) -> Unit) {
    Card(
        onClick = { onClick(item.action) },
        modifier = modifier
            .height(64.dp)
            // Selected items get a primary-coloured border
            .border(
                4.dp,
                if (item.selected) MaterialTheme.colorScheme.primary else Color.Transparent,
                RoundedCornerShape(8.dp)
            )
    ) {
        Row(
            Modifier.fillMaxWidth().padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StatusBadge(item)
            // weight(1f) gives the text column all width left after the badge and trailing parts,
            // so long titles and subtitles are cut with an ellipsis instead of pushing the
            // trailing parts away.
            Column(
                Modifier.weight(1f).padding(end = 8.dp)
            ) {
                Text(
                    item.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold)
                )
                // With an empty subtitle only the title is drawn, and the row centres it
                // vertically.
                if (item.subtitle.isNotEmpty())
                    Text(item.subtitle, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }

            item.indicator?.let {
                // With no trailing content, the indicator needs its own 16dp gap from the card
                // edge. Otherwise the content's 16dp horizontal padding already separates them.
                val end = if (item.content is ItemNone) 16.dp else 0.dp
                TrailingIndicator(
                    Modifier.padding(end = end),
                    it
                )
            }

            // The button reports item.content.action rather than item.action, so a tap on the
            // button and a tap elsewhere on the card can send different actions.
            when (item.content) {
                is MapButtonAction -> ActionButton(
                    Modifier.padding(horizontal = 16.dp),
                    item.content.checked, { onClick(item.content.action) }
                )

                is ItemText -> Text(
                    item.content.text,
                    Modifier.padding(horizontal = 16.dp)
                )

                ItemNone -> {}
            }
        }
    }
}

@Composable
private fun StatusBadge(item: ActionItem) {
    // Each kind maps to a background and foreground colour pair from the theme, so the icon tint
    // stays readable on the badge.
    val badgeBg = when (item.kind) {
        ItemKind.Normal -> MaterialTheme.colorScheme.surfaceVariant
        ItemKind.Highlight -> MaterialTheme.colorScheme.primary
    }

    val badgeContent = when (item.kind) {
        ItemKind.Normal -> MaterialTheme.colorScheme.onSurfaceVariant
        ItemKind.Highlight -> MaterialTheme.colorScheme.onPrimary
    }
    // Padding comes before size, so the box takes 16 + 36 = 52dp of width while the circle
    // background fills only the 36dp part.
    Box(
        Modifier.padding(end = 16.dp).size(36.dp).background(badgeBg, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // A null content description means accessibility services skip the icon.
        Icon(
            painter = painterResource(item.icon.resource),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = badgeContent
        )
    }
}
