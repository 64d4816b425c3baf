/*
 * Fetches a job's invoice lines through the gateway's "InvoiceLines" call and repeats that call
 * each time the update source's flow, filtered by a list of collection names, emits. The watched
 * list starts with the job's own collection and is extended with each response's collection.
 * Deletion is a separate one-shot "DeleteInvoiceLine" call.
 */
package no.callelor.feltadmin.datasources.invoicelines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

import no.callelor.common.Logger
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource
import no.callelor.feltadmin.datasources.go.updates.filterFlow
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.diagnostics.JobIdMapper
import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.DeleteInvoiceLineRequest
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.InvoiceLineResponse

class InvoiceLinesDataSource(
    private val client: GoInitializer,
    private val provider: CallbackFlowSource,
) {

    private val tag = "InvoiceLinesDataSource"

    /**
     * Loads invoice lines for this job and reloads them whenever one of the
     * watched collections is updated.
     *
     * @param jobId the job for which invoice lines are to be fetched.
     *
     * @return A [Flow] emitting the [InvoiceLineResponse], or null if the request fails.
     */
    fun fetchInvoiceLines(
        jobId: JobId
    ): Flow<InvoiceLineResponse?> {

        // The same mutable list is handed to filterFlow and then appended to after each successful
        // response, so it grows by one entry per reload, duplicates included.
        val collectionToBeUpdated: MutableList<String> = mutableListOf(jobId.collection)
        // flatMapLatest cancels any request still running when a new update arrives and starts a
        // fresh one, so only the latest load emits.
        return filterFlow(provider.flow, collectionToBeUpdated).flatMapLatest {
            flow {
                try {
                    val request = JobIdMapper.toModel(jobId)
                    val response: InvoiceLineResponse = client.callbacks.invokeRpc(
                        "InvoiceLines",
                        request,
                        ConfigEntry.ADAPTER,
                        InvoiceLineResponse.ADAPTER,
                    )
                    collectionToBeUpdated.add(response.collection)
                    emit(response)
                } catch (e: Exception) {
                    Logger.error(tag, "Failed to get invoice lines", e)
                    // A failure becomes a null emission inside the inner flow rather than ending
                    // the outer flow, so later updates still trigger reloads.
                    emit(null)
                }
            }
        }
    }

    suspend fun deleteInvoiceLine(
        globalID: String,
    ) {
        // The call's success value is read but not returned, and an exception from the call is not
        // caught here, so it reaches the caller.
        client.callbacks.invokeRpc(
            "DeleteInvoiceLine",
            DeleteInvoiceLineRequest(
                globalID
            ),
            DeleteInvoiceLineRequest.ADAPTER,
            EmptyResponse.ADAPTER,
        ).success
    }
}
