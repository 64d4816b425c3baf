/*
 * Action pairing a pending CreateJobDocument with the languages offered for it.
 */
package no.callelor.feltadmin.report.document

data class CreateJobDocumentChooseLanguage(
    val intent: CreateJobDocument,
    val chooseLanguageForCreatingDocument: List<String>,
): Action()
