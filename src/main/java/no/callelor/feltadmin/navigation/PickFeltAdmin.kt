/*
 * Right-pane route for PickFeltAdmin, with the default stack flags.
 */
package no.callelor.feltadmin.navigation

data object PickFeltAdmin : PaneAction()
