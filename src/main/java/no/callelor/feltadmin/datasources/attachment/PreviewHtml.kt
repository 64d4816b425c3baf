/*
 * An HTML file kind that is text, previewable and stored in Temp.
 */
package no.callelor.feltadmin.datasources.attachment

data object PreviewHtml : FileType(".html", binary = false, previewable = true)
