/*
 * Menu action that carries the ThemeMode to switch the theme to.
 */
package no.callelor.feltadmin.ui.screens.settings.model

import no.callelor.feltadmin.datasources.settings.ThemeMode

data class SetThemeMode(val mode: ThemeMode) : MenuAction()
