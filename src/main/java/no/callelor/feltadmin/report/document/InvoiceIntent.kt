/*
 * Action asking for one invoice line of a job's billing to be deleted, by the line's global id.
 */
package no.callelor.feltadmin.report.document

data class InvoiceIntent(
    val invoiceId: String,
) : Action()
