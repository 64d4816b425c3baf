/*
 * ReportsIntent case carrying one JobId; two instances are equal when their JobIds are.
 */
package no.callelor.feltadmin.report.builder

import no.callelor.feltadmin.diagnostics.JobId

data class ItemClick(val jobId: JobId) : ReportsIntent()
