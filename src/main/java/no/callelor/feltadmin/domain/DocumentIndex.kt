/*
 * The billing document's index: the job's invoice lines.
 */
package no.callelor.feltadmin.domain

typealias DocumentIndex = no.callelor.feltadmin.model.InvoiceLineGroup
