/*
 * Converts each map-info result into a detail state and forwards it to the wrapped collector, so
 * every incoming result yields exactly one outgoing state.
 */
package no.callelor.feltadmin.export

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.util.ErrorMessages

// Turns each repository result into the matching UI state and passes it downstream.
internal class ResultStateMapper(
    private val upstream: FlowCollector<DetailModel<ExportReportsDataModel>>,
    private val repository: ExportReportsRepository,
    private val items: List<String>,
    private val title: String
) : FlowCollector<Result<out MapInfo>> {
    override suspend fun emit(value: Result<out MapInfo>) {
        // Loading shows the export source's load title; Success bundles the map info with the
        // attachments and title fixed at construction; Failure keeps the exception alongside its
        // message key.
        val state: DetailModel<ExportReportsDataModel> = when (value) {
            is Loading -> ConnectionConfig(loadTitle = repository.exportSource.loadTitle())
            is Success -> ContentState(data = ExportReportsDataModel(value.data, items, this.title))
            is Failure -> ErrorState(
                errorMessage = ErrorMessages.messageFor(value.exception),
                exception = value.exception
            )
        }
        // Repeated values are emitted again, since nothing here deduplicates them.
        upstream.emit(state)
    }
}
