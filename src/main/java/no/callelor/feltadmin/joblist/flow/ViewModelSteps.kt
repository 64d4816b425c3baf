/*
 * The steps that ActionViewModel starts, each run by its class in this package.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.coroutineScope
import no.callelor.common.model.Resource
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource
import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry
import no.callelor.feltadmin.jobs.ui.model.JobsUiModel

internal fun stateMerger(owner: ActionViewModel): suspend (Resource<JobsUiModel>, Resource<JobsUiModel>) -> Resource<JobsUiModel> =
    { state, newState -> StateMerger(owner)(state, newState) }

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
