/* The colour theme that the person picks: light, dark, or the system's (Auto), stored by value. */
package no.callelor.feltadmin.datasources.settings

enum class ThemeMode(val value: String) {
    Light("light"),
    Dark("dark"),
    Auto("auto");

    companion object {
        operator fun invoke(value: String): ThemeMode = entries.firstOrNull { it.value == value } ?: ThemeModel.defaultMode
    }
}
