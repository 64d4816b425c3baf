/* Stand-in for the map engine's layer kinds: the documents whose map section a job's map can show. */
package no.callelor.common.model.map

enum class LayerType { EndReport, BillingReport, ForestOwnerContract, ForestWorkerWorkOrder }
