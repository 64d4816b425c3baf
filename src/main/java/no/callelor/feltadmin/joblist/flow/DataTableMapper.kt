/*
 * Maps a repository result, paired with a repository state, plus the selected feature, operation,
 * hidden-column settings and column records, into a DetailModel for the job list. Failure becomes
 * an error model, Loading becomes ConnectionConfig, and Success branches on the hidden-column
 * settings. With no stored settings, it writes the default-hidden labels through
 * handler.getJobPriorities. Otherwise handler.priorityErrors.loadState builds the content, which
 * is wrapped in ContentState.
 */
package no.callelor.feltadmin.joblist.flow

import kotlin.coroutines.cancellation.CancellationException
import no.callelor.common.Logger
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.errors.toDetailModel
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.datasources.tablecache.ColumnVisibilityType
import no.callelor.feltadmin.datasources.tablecache.DataRecord
import no.callelor.feltadmin.datasources.tablecache.DataSourceEmpty
import no.callelor.feltadmin.datasources.tablecache.HiddenColumns
import no.callelor.feltadmin.datasources.tablecache.HiddenColumnsResult
import no.callelor.feltadmin.jobs.ui.model.JobsUiModel
import no.callelor.feltadmin.jobs.ui.model.RepositoryState
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.table.model.Request as ChildFeature

/**
 * The handler supplies both collaborators used in the Success case and the tag used when logging.
 */
class DataTableMapper(private val handler: IntentHandler) {
    suspend operator fun invoke(
        pair: Pair<Result<MapInfo>, RepositoryState>,
        feature: ChildFeature,
        operation: FeatureOperation,
        hiddenColumns: HiddenColumnsResult,
        columns: List<DataRecord>
    ): DetailModel<JobsUiModel> {
        // The state half of the pair is read only when building content.
        val (repoResult, state) = pair
        // There is no else branch, so the compiler requires these three cases to cover every
        // Result.
        return when (repoResult) {
            is Failure -> repoResult.error.toDetailModel()
            is Loading -> ConnectionConfig()
            is Success -> {
                // Only the Success work is guarded: an exception other than cancellation from
                // storing defaults or loading state is logged and returned as an error model instead
                // of leaving invoke.
                try {
                    when (hiddenColumns) {
                        is DataSourceEmpty -> {
                            // No stored column settings yet: store the columns hidden by default
                            handler.jobPriorities.invalidateEntries(
                                type = ColumnVisibilityType.JobList,
                                list = repoResult.value.headers.filter { it.hideByDefault }
                                    .map { it.label }
                            )
                            // Example: headers A (hideByDefault), B, and C (hideByDefault) store
                            // [A, C], and this call still returns ConnectionConfig rather than
                            // content.
                            ConnectionConfig()
                        }

                        is HiddenColumns -> ContentState(
                            handler.priorityErrors.fetchUiData(
                                feature,
                                repoResult.value,
                                operation,
                                hiddenColumns.hiddenColumns,
                                columns,
                                state
                            )
                        )
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Logger.error(
                        handler.logTag(),
                        "Failed to map data table",
                        e
                    )
                    e.toDetailModel()
                }
            }
        }
    }
}
