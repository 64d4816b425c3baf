/*
 * Navigation action that asks to open the given url.
 */
package no.callelor.feltadmin.navigation

class OpenUrl(
  val url: String
) : NavigationAction()
