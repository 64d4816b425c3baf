/*
 * Right-pane route that opens a file viewer for the path in filePath.
 */
package no.callelor.feltadmin.navigation

data class FileViewer(val filePath: String) : PaneAction()
