/*
 * Carries the map events that the native library reports (identify results, map graphics,
 * collection syncs) to the map screens.
 */
package no.callelor.feltadmin.datasources.mapfeature

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import no.callelor.common.IdentifyResult
import no.callelor.common.MapGraphics

sealed class MapEvent

data class MapIdentifyEvent(val mapId: String, val result: IdentifyResult) : MapEvent()

data class MapGraphicsEvent(val graphics: MapGraphics) : MapEvent()

data class CollectionSyncEvent(val collectionId: String) : MapEvent()

class MapDataSource {
    private val events = MutableSharedFlow<MapEvent>(extraBufferCapacity = 20)
    val flow: SharedFlow<MapEvent> = events

    suspend fun emitEvent(event: MapEvent) {
        if (event is SetMapContext) context.value = event
        events.emit(event)
    }

    /** The latest map context asked for (SetMapContext), kept until the map takes it, as the map may open after it is sent. */
    val context = MutableStateFlow<SetMapContext?>(null)

    fun getEventFlow(): SharedFlow<MapEvent> = flow

    /** Whether a map view is shown and listening (set when it reports itself loaded, cleared when the map closes). */
    private val hasSubscribers = MutableStateFlow(false)

    fun getHasSubscribersFlow(): MutableStateFlow<Boolean> = hasSubscribers

    suspend fun setHasSubscribers(value: Boolean) = hasSubscribers.emit(value)

    /** Waits for the map to listen, so graphics sent before it opens are not lost. */
    suspend fun emitWhenSubscribed(event: MapEvent) {
        events.subscriptionCount.first { it > 0 }
        events.emit(event)
    }
}
