/*
 * The kind of an export report under the name that the report builder uses.
 */
package no.callelor.feltadmin.domain

typealias ReportType = no.callelor.feltadmin.messages.ReportKind
