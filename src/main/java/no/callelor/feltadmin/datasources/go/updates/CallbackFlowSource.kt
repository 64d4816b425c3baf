/*
 * Funnels CollectionEvent objects pushed from GO into one MutableSharedFlow, which consumers read
 * through a read-only SharedFlow view.
 */
package no.callelor.feltadmin.datasources.go.updates

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import no.callelor.common.Logger

/**
 * Makes the callbacks received from GO available as a shared flow.
 */
class CallbackFlowSource  {
    private val tag = "FeltAdminGoCallbackFlow"

    // no replay, room for 20 buffered callbacks; emitters suspend when it is full
    private val channel = MutableSharedFlow<CollectionEvent>(0, 20, BufferOverflow.SUSPEND)
    val flow: SharedFlow<CollectionEvent> = channel.asSharedFlow()

    /**
     * Logs the event at debug level before emitting; with replay 0, a collector sees only events
     * emitted after it subscribes, and an event emitted while nobody is subscribed is dropped.
     */
    suspend fun emit(instance: CollectionEvent) {
        Logger.debug(tag, "Emit GO callback: ${instance}")
        channel.emit(instance)
    }

    companion object {
        @JvmField
        var instanceCount = 0
    }
}
