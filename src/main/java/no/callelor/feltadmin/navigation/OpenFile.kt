/*
 * Navigation action that asks to open the file at filePath.
 */
package no.callelor.feltadmin.navigation

class OpenFile(
  val filePath: String
) : NavigationAction()
