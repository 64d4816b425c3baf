/*
 * Right-pane route to the logs, with the default stack flags.
 */
package no.callelor.feltadmin.navigation

data object Logs : PaneAction()
