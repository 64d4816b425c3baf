/*
 * Renders a list of actions as small chips that wrap onto new lines, one Card per action, each
 * showing either an icon with a value or a name label followed by its value.
 */
package no.callelor.feltadmin.ui.screens.main.sheet.items.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import no.callelor.feltadmin.geometrysummary.ActionBase
import no.callelor.feltadmin.geometrysummary.IconAction
import no.callelor.feltadmin.geometrysummary.NameValueAction

import org.jetbrains.compose.resources.painterResource

@Composable
fun ItemList(actions: List<ActionBase>) {
    // FlowRow moves chips to the next line when the width runs out, with 16 dp between chips in
    // both directions.
    FlowRow(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Cards follow the order of the list; an empty list leaves only the padded, empty row.
        for (action in actions) {
            Card {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Used as a statement, so an ActionBase that is neither subtype gets an empty
                    // Card.
                    when (action) {
                        is IconAction -> {
                            // The icon has no content description, so accessibility services read
                            // only the value text next to it.
                            Icon(
                                painter = painterResource(action.iconType.drawable),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 4.dp).size(14.dp)
                            )
                            Text(
                                text = action.value,
                                fontSize = 12.sp
                            )
                        }
                        is NameValueAction -> {
                            // The trailing ": " sets the label apart from the value that follows
                            // in the same row.
                            Text(
                                text = action.name + ": ",
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = action.value,
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
