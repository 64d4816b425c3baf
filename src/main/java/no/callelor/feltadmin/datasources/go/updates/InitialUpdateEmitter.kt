/*
 * Emits one CollectionUpdate named initial_update with initialUpdate set to true; calling the
 * object like a function sends it to the given collector.
 */
package no.callelor.feltadmin.datasources.go.updates

import kotlinx.coroutines.flow.FlowCollector

internal object InitialUpdateEmitter {
    suspend operator fun invoke(collector: FlowCollector<in CollectionUpdate>) {
        collector.emit(
            CollectionUpdate(
                collectionName = "initial_update",
                initialUpdate = true,
            )
        )
    }
}
