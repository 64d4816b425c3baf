/* Stand-in for the design system's dropdown menu style; the stand-in keeps Material's own menu look. */
package no.callelor.design.compose.components.menu

import androidx.compose.ui.Modifier

object DropdownStyle {
    fun menuModifier(modifier: Modifier): Modifier = modifier
}
