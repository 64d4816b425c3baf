/*
 * The files of one job document, as the job detail flow receives them.
 */
package no.callelor.feltadmin.datasources.files.model

typealias FileList = no.callelor.feltadmin.datasources.reports.model.ReportData
