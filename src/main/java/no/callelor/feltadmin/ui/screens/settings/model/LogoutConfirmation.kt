/*
 * Menu action sent when the logout dialog is confirmed.
 */
package no.callelor.feltadmin.ui.screens.settings.model

data object LogoutConfirmation : MenuAction()
