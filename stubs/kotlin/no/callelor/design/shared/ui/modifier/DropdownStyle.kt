/* Stand-in for the design system's dropdown menu style; the stand-in keeps Material's own menu look. */
package no.callelor.design.shared.ui.modifier

import androidx.compose.ui.Modifier

object DropdownStyle {
    fun modifier(modifier: Modifier): Modifier = modifier
}
