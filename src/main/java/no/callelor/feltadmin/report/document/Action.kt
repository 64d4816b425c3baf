/*
 * What a person can ask of a job document screen; JobDocumentProcessor.handleIntent runs each kind.
 */
package no.callelor.feltadmin.report.document

sealed class Action

/** The attachment cards' name for a document screen action. */
typealias AttachmentAction = Action
