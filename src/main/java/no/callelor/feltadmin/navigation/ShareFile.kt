/*
 * Navigation action that asks to share the file at filePath.
 */
package no.callelor.feltadmin.navigation

class ShareFile(
  val filePath: String
) : NavigationAction()
