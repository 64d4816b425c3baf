/* Stand-in for the design system's input colours: a text field without a filled background. */
package no.callelor.design.system.components.theme

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object InputDefaults {
    val textFieldColors: TextFieldColors
        @Composable get() = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
        )
}
