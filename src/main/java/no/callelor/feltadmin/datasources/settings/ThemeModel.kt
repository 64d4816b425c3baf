/*
 * Holds the theme mode that is used when no theme setting is stored.
 */
package no.callelor.feltadmin.datasources.settings

data object ThemeModel {

    val defaultMode: ThemeMode = ThemeMode.Auto
}
