/*
 * Supplies a composable lambda, run with a RowScope receiver, that places its own Row holding a
 * string resource as text next to a 20 dp icon. The two are spaced 8 dp apart and centred
 * vertically.
 */
package no.callelor.feltadmin.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icons.IconKeys
import icons.icon
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.resources.ActionKeys
import resources.label

object PlaceholderScreen {
    // A label followed by a small icon, laid out in one row.
    val composable: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(ActionKeys.label))
            // The content description is null, so accessibility services treat the icon as
            // decorative and read only the text.
            Icon(painterResource(IconKeys.icon), null, Modifier.size(20.dp))
        }
    }
}
