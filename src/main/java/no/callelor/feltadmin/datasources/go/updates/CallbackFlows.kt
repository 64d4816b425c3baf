package no.callelor.feltadmin.datasources.go.updates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * helper-function to create a composite flow of the updates for the given types
 */
fun Flow<CollectionEvent>.filterFlow(types: List<String>): Flow<CollectionUpdate> =
    FilteredFlow(
        ObjectFlow(this),
        types
    ).onStart { InitialUpdateEmitter(this) }
