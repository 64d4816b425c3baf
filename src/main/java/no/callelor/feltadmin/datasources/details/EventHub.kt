/*
 * Broadcasts storage types through a shared flow with no replay, so events published before a
 * subscriber starts collecting are lost to it; publish suspends until current subscribers receive
 * each event.
 */
package no.callelor.feltadmin.datasources.details

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import no.callelor.feltadmin.messages.StorageType

class EventHub {
    private val mutableEvents = MutableSharedFlow<StorageType>()
    val events: SharedFlow<StorageType> = mutableEvents

    suspend fun publish(event: StorageType) {
        mutableEvents.emit(event)
    }
}
