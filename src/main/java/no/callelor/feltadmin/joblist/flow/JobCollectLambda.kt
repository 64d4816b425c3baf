/*
 * Collects the owner's column filters, launching each filter's delayed handling into the given
 * scope.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class JobCollectLambda(private val owner: ActionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new map for each call holds the pending job for each column.
        val jobs = mutableMapOf<Int, Job>()
        owner.columnFilters.collect(JobLaunchCollector(jobs, scope, owner))
    }
}
