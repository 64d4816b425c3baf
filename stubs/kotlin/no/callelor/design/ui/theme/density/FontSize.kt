/* Stand-in for the maker's design system: text density steps, stored by value. */
package no.callelor.design.ui.theme.density

enum class FontSize(val value: String, val uiScale: Float) {
    Tiny("tiny", 0.8f),
    Small("small", 0.9f),
    Default("default", 1f),
    Large("large", 1.15f),
    Huge("huge", 1.3f);

    companion object {
        operator fun invoke(value: String): FontSize = entries.firstOrNull { it.value == value } ?: Default
    }
}
