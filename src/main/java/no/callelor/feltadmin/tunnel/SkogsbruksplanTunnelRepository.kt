/*
 * Keeps the latest tunnel screen model in a state flow and drives tunnel calls on a
 * TunnelDataSource. Each call goes through runGuarded: a success stores the returned TunnelModel
 * and publishes its summary, and a failure publishes a retryable ErrorState. Start and Stop both
 * run under one mutex, so data source calls never overlap. Start waits for its turn, while Stop
 * also needs busyFlag to be free. Stop relies on a TunnelModel saved by an earlier successful
 * call.
 */
package no.callelor.feltadmin.tunnel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.callelor.common.Logger
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.ErrorState
import no.callelor.feltadmin.datasources.gateway.TunnelDataSource
import no.callelor.feltadmin.datasources.gateway.SkogsbruksplanTunnelModel as TunnelModel
import no.callelor.feltadmin.datasources.gateway.isOpen

/**
 * Holds the tunnel screen state published on `state` and runs tunnel
 * toggles one at a time.
 */
class SkogsbruksplanTunnelRepository(
    private val dataSource: TunnelDataSource,
    private val statusBuilder: TunnelStatusBuilder,
) {
    private val logTag = "SkogsbruksplanTunnelRepository"

    /**
     * Holds ConnectionConfig() until the first call ends, which replaces it with a ContentState or
     * an ErrorState.
     */
    private val mutableState = MutableStateFlow<DetailModel<TunnelStatus>>(ConnectionConfig())

    /** Current screen model. */
    val state: StateFlow<DetailModel<TunnelStatus>> = mutableState

    private val toggleMutex = Mutex()
    private val busyFlag = MutableStateFlow(false)
    /**
     * Last model returned by a successful call; a failed call leaves the previous one in place.
     */
    private var currentStatus: TunnelModel? = null

    suspend fun toggle(action: ChildFeature) {
        when (action) {
            ChildFeature.Start -> {
                toggleMutex.withLock {
                    runGuarded { dataSource.refreshTunnel() }
                }
            }

            ChildFeature.Stop -> {
                // A toggle arriving while another one is running is dropped, not queued.
                if (busyFlag.compareAndSet(expect = false, update = true)) {
                    try {
                        toggleMutex.withLock {
                            refreshStatus()
                        }
                    } finally {
                        busyFlag.value = false
                    }
                } else {
                    Logger.warn(logTag, "Toggle ignored: another tunnel toggle is in flight")
                }
            }
        }
    }

    private suspend fun refreshStatus() {
        // Before any call has succeeded there is nothing to act on, so Stop does nothing.
        val status = currentStatus ?: return
        // Shows the details view built from the old model while the calls run; runGuarded then
        // replaces it with a summary that has the details hidden.
        mutableState.value = ContentState(statusBuilder.buildSummary(status, true))
        // An open tunnel is disconnected and refreshed; a closed one is fetched again.
        runGuarded {
            if (status.isOpen) {
                dataSource.disconnect()
                dataSource.refreshTunnel()
            } else {
                dataSource.fetchTunnel()
            }
        }
    }

    private suspend fun runGuarded(block: suspend () -> TunnelModel) {
        try {
            val status = block()
            currentStatus = status
            mutableState.value = ContentState(statusBuilder.buildSummary(status, false))
        } catch (e: Exception) {
            Logger.error(logTag, "Skogsbruksplan tunnel call failed", e)
            mutableState.value = ErrorState(errorMessage = e.message, canRetry = true)
        }
    }
}
