/*
 * Each column filter waits 600 ms in its own coroutine before reaching the intent handler, and
 * jobs maps a column index to its pending coroutine.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import no.callelor.feltadmin.jobs.ui.model.ColumnFilter
import no.callelor.feltadmin.joblist.flow.model.JobListIntent

internal class JobLaunchCollector(private val jobs: MutableMap<Int, Job>, private val scope: CoroutineScope, private val owner: ActionViewModel) : FlowCollector<ColumnFilter> {
    override suspend fun emit(filter: ColumnFilter) {
        // A newer filter for the same column cancels the pending one before it is handled.
        jobs.remove(filter.columnIndex)?.cancel()
        jobs[filter.columnIndex] = scope.launch {
            // For example, filters for column 2 at 0 ms and 300 ms cancel the first, so only the
            // second is handled, at 900 ms, and other columns are unaffected.
            delay(600L)
            owner.intentHandler.handleIntent(filter as JobListIntent)
        }
    }
}
