/*
 * Navigation action that asks to view the document at filePath.
 */
package no.callelor.feltadmin.navigation

class ViewDocument(
  val filePath: String,
) : NavigationAction()
