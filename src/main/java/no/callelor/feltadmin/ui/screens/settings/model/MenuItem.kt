/*
 * One item of a settings section; the menu draws a row for each SettingEntry.
 */
package no.callelor.feltadmin.ui.screens.settings.model

sealed class MenuItem
