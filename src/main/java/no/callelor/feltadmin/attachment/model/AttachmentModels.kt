/*
 * The attachment cards' names for the parts of a job document page (report/document/ReportResult.kt):
 * a card is a section, its content a message or a list of file rows, a row's buttons have an icon
 * kind, and a button whose action asks for a language is a menu of the languages.
 */
package no.callelor.feltadmin.attachment.model

import no.callelor.feltadmin.report.document.CreateJobDocumentChooseLanguage
import no.callelor.feltadmin.report.document.ItemActionType
import no.callelor.feltadmin.report.document.ItemsContent
import no.callelor.feltadmin.report.document.MessageContent
import no.callelor.feltadmin.report.document.SectionResult

typealias AttachmentPanel = SectionResult

typealias AttachmentMessage = MessageContent

typealias AttachmentFileList = ItemsContent

typealias AttachmentActionIcon = ItemActionType

typealias AttachmentMenu = CreateJobDocumentChooseLanguage
