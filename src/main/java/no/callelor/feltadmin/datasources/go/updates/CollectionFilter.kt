/*
 * The updates of the given collections from the library's update events, after a first
 * initial_update marker so that a reader loads once before any update comes. The list is read at
 * each event, so collections added to it later are followed too.
 */
package no.callelor.feltadmin.datasources.go.updates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onStart

fun filterFlow(flow: Flow<CollectionEvent>, types: List<String>): Flow<CollectionUpdate> =
    flow.filterIsInstance<CollectionUpdate>()
        .filter { it.collectionName in types }
        .onStart { emit(CollectionUpdate("initial_update", initialUpdate = true)) }
