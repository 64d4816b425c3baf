/*
 * The steps that ActionViewModel starts, each run by its class in this package.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.coroutineScope
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource
import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry
import no.callelor.feltadmin.jobs.ui.model.JobsUiModel

/** Folds each screen state of the handler into the view model's state; a failed load is a Failure. */
internal fun stateMerger(owner: ActionViewModel): suspend (Resource<JobsUiModel>, DetailModel<JobsUiModel>) -> Resource<JobsUiModel> =
    { state, newState ->
        val resource = when (newState) {
            is ConnectionConfig -> Loading()
            is ContentState -> Success(newState.data)
            is ErrorState -> Failure(IllegalStateException(newState.message))
            else -> Loading()
        }
        StateMerger(owner)(state, resource)
    }

internal fun intentHandlerLambda(owner: ActionViewModel) = IntentHandlerLambda(owner)

/** Handles the column filters, each after a pause with no newer filter for its column. */
internal suspend fun jobCollectLambda(owner: ActionViewModel) = coroutineScope { JobCollectLambda(owner)(this) }

/** Reloads the table when the library reports that the jobs' collection changed. */
internal suspend fun tableUpdateLambda(source: CallbackFlowSource, owner: ActionViewModel) =
    coroutineScope { TableUpdateLambda(source, owner)(this) }

internal suspend fun intentDispatcher(intent: ColumnHeaderEntry, owner: ActionViewModel) = IntentDispatcher(intent, owner)()

/** The table's first row and its offset, kept in pages. */
internal suspend fun listStateEmitter(owner: ActionViewModel, index: Int, offset: Int) = ScrollStateEmitter(owner)(index, offset)

/** The table's horizontal scroll, kept in pageCounts. */
internal suspend fun scrollStateEmitter(owner: ActionViewModel, index: Int) = ListStateEmitter(owner)(index)
