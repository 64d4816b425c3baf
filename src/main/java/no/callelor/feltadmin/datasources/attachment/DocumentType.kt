/*
 * The documents that a job has: end report, billing report, the forest owner's contract and the
 * forest owner's work order.
 */
package no.callelor.feltadmin.datasources.attachment

enum class DocumentType { EndReport, Billing, ForestOwnerContract, ForestOwnerWorkOrder }
