/*
 * The content of the job document screen: the page that DocumentReportBuilder builds.
 */
package no.callelor.feltadmin.jobdetail.load.model

typealias JobDetailContent = no.callelor.feltadmin.report.document.ReportResult
