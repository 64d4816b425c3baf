/*
 * Receives Base64 text events pushed from the native Go library and decodes each into a PbCallback
 * on the calling thread. The decoded value is then routed, in a launched coroutine, to the shared
 * CallbackContext. Identify results, map graphics and collection sync updates each become a
 * different event on the map data source, and collection updates are also emitted to the callback
 * flow source. Exceptions are logged rather than thrown back to the native caller.
 */
package no.callelor.feltadmin.datasources.go.init

import java.util.Base64
import java.util.concurrent.CancellationException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import no.callelor.common.Logger
import no.callelor.common.PbCallback
import no.callelor.feltadmin.datasources.go.updates.CollectionUpdate
import no.callelor.feltadmin.datasources.mapfeature.CollectionSyncEvent
import no.callelor.feltadmin.datasources.mapfeature.MapGraphicsEvent
import no.callelor.feltadmin.datasources.mapfeature.MapIdentifyEvent

internal class GoEventCallback(
    private val transport: RpcTransport,
) : GoNative.EventCallback {
    /**
     * Decoding runs synchronously, but everything after launch runs after onEvent has returned, so
     * errors there can only be logged inside the coroutine.
     */
    override fun onEvent(eventData: String) {
        try {
            val eventBytes = Base64.getDecoder().decode(eventData)
            val callback = PbCallback.ADAPTER.decode(eventBytes)
            GlobalScope.launch {
                withContext(Dispatchers.Default) {
                    try {
                        val result = callback.identifyResult
                        val syncCollectionUpdate = callback.syncCollectionUpdate
                        val mapGraphics = callback.mapGraphics
                        // Precedence is identify result, then map graphics, then collection
                        // update, so a PbCallback carrying several of them produces only the first
                        // matching event.
                        if (result != null) {
                            Logger.info(
                                transport.context.tag,
                                "GO EVENT: identifyResult: ${result.requestId}",
                            )
                            transport.context.client.emitEvent(
                                MapIdentifyEvent(
                                    result.mapId,
                                    result,
                                ),
                            )
                        } else if (mapGraphics == null) {
                            if (syncCollectionUpdate != null) {
                                Logger.info(
                                    transport.context.tag,
                                    "GO EVENT: syncCollectionUpdate: ${syncCollectionUpdate.collectionId}",
                                )
                                // The collection id goes out twice, first as a CollectionUpdate to
                                // the flow source and then as a CollectionSyncEvent to the map
                                // data source.
                                transport.context.config.emit(
                                    CollectionUpdate(
                                        syncCollectionUpdate.collectionId,
                                    ),
                                )

                                transport.context.client.emitEvent(
                                    CollectionSyncEvent(syncCollectionUpdate.collectionId),
                                )
                            } else {
                                // Reached when all three known fields are null; the whole callback
                                // is printed for diagnosis.
                                Logger.warning(
                                    transport.context.tag,
                                    "GO event not supported: $callback",
                                )
                            }
                        } else {
                            Logger.info(transport.context.tag, "GO EVENT: mapGraphics")
                            // Map graphics use emitWhenSubscribed, not emitEvent like the other
                            // two kinds.
                            transport.context.client.emitWhenSubscribed(
                                MapGraphicsEvent(
                                    mapGraphics,
                                ),
                            )
                        }
                    } catch (e: Exception) {
                        // Cancellation ends the coroutine silently; any other failure is logged.
                        if (e !is CancellationException) {
                            Logger.error(transport.context.tag, "Unable to unmarshal callback", e)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Catches Base64 or PbCallback decoding failures before any coroutine starts, so
            // nothing is emitted for that event.
            Logger.severe(transport.libraryName, "Failed to process event callback: ${e.message}")
        }
    }
}
