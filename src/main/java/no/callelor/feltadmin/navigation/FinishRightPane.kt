/*
 * Navigation action that carries a flag for finishing the right pane.
 */
package no.callelor.feltadmin.navigation

class FinishRightPane(
  val finishRightPane: Boolean = false
) : NavigationAction()
