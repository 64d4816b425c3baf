/*
 * Turns a stream of counts into load states: each new count cancels the previous inner flow, emits
 * Loading with a flag for a zero count, then OrganisationLoaded for each organisation stream
 * value.
 */
package no.callelor.feltadmin.datasources.loading

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class LoadingCollector(private val dataSource: CurrentOrganisationDataSource) {
    // Restarts the inner flow whenever a new count arrives; a count of zero is passed on as a flag.
    operator fun invoke(counts: Flow<Int>): Flow<LoadState> = counts.transformLatest { count ->
        val isEmpty = count == 0
        emitAll(flow {
            emit(Loading(dataSource, isEmpty))
            // Only the next count stops this collection, unless the organisation stream completes
            // first.
            dataSource.getCurrentOrganisationStream().collect {
                emit(OrganisationLoaded())
            }
        })
    }
}
