/*
 * Menu action of the signed-in account row's trailing button: asks to log out, which the menu
 * confirms in a dialog first.
 */
package no.callelor.feltadmin.ui.screens.settings.model

data object AccountAction : MenuAction()
