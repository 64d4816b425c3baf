/* Stand-in for the design system's sizes. */
package no.callelor.design.ui.components.dimens

import androidx.compose.ui.unit.dp

object Dimens {
    val borderWidth = 1.dp
}
