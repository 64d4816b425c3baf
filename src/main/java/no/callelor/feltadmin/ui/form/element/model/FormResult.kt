/*
 * What a form event came to (DetailPageDataSource.handleAction): a fetched file to share, or a
 * change that was handled.
 */
package no.callelor.feltadmin.ui.form.element.model

sealed class FormResult

/** The library's file name and where the file was written. */
data class FileResult(val fileName: String, val file: String) : FormResult()

data object Handled : FormResult()
