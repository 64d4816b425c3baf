/*
 * Right-pane route for map layers, with the default stack flags.
 */
package no.callelor.feltadmin.navigation

@Suppress("unused")
data object MapLayer : PaneAction()
