/*
 * Asks the data source's API client for a job's work order languages and emits them into a flow as
 * a single list.
 */
package no.callelor.feltadmin.datasources.attachment

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.WorkOrderLanguagesResponse

internal suspend fun FlowCollector<List<String>>.collectWorkOrderLanguages(
    source: AttachmentDataSource,
    jobId: ConfigEntry
) {
    // Whether the call succeeds or fails, each run emits exactly one list.
    try {
        // The job entry is encoded with ConfigEntry.ADAPTER, and the reply is decoded with
        // WorkOrderLanguagesResponse.ADAPTER.
        val response = source.client.api()
            .call(
                endpoint = "GetWorkOrderLanguages",
                data = jobId,
                requestAdapter = ConfigEntry.ADAPTER,
                responseAdapter = WorkOrderLanguagesResponse.ADAPTER
            )
        emit(response.languages)
    } catch (e: Exception) {
        // On failure the collector still receives an empty language list
        Logger.d(source.TAG, "Failed to get work order language")
        emit(emptyList())
    }
}
