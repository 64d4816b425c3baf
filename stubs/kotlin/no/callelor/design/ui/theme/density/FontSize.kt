/* Stand-in for the maker's design system: text density steps, stored by value. */
package no.callelor.design.ui.theme.density

import org.jetbrains.compose.resources.StringResource
import resources.stringResource

enum class FontSize(val value: String, val uiScale: Float) {
    Tiny("tiny", 0.8f),
    Small("small", 0.9f),
    Default("default", 1f),
    Large("large", 1.15f),
    Huge("huge", 1.3f);

    /** The step's name as a text of the program's strings (key `density<Step>`). */
    fun label(): StringResource = stringResource("density$name")

    companion object {
        operator fun invoke(value: String): FontSize = entries.firstOrNull { it.value == value } ?: Default
    }
}
