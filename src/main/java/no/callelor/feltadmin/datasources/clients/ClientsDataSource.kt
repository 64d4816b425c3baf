/*
 * Supplies the client list as a ChildFeature by converting the gateway's client response into
 * ChildFeatureItem entries typed Callelor or Skogdata. Every new collection of observeItems reloads
 * through loadClients and publishes Loading, then Success or Failure, into one shared state flow.
 */
package no.callelor.feltadmin.datasources.clients

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import no.callelor.common.ClientSource
import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.common.model.feature.ChildFeature
import no.callelor.common.model.feature.ChildFeatureItem
import no.callelor.common.model.feature.FeatureType
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.shared.util.text.names.displayName
import no.callelor.shared.util.text.names.normalizeName

/**
 * Datasource for clients (skogdata + callelor)
 */
class ClientsDataSource(
    private val apiSource: GoInitializer,
) : ChildFeature {
    private val logTag = "ClientsDataSource"

    private val clientsFlow: MutableStateFlow<Result<List<ChildFeatureItem>>> =
        MutableStateFlow(Loading)

    /**
     * onStart runs at the start of every collection, so each new collector triggers a reload that
     * all current collectors also see.
     */
    override fun observeItems(): Flow<Result<List<ChildFeatureItem>>> = clientsFlow.onStart {
        emitClients()
    }

    /**
     * Errors, including a failed cast in loadClients, are logged and stored as Failure instead of
     * being thrown to the collector.
     */
    private suspend fun emitClients() {
        try {
            clientsFlow.emit(Loading)
            clientsFlow.emit(Success(loadClients()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(logTag, "Failed to get clients", e)
            clientsFlow.emit(Failure(e))
        }
    }

    /**
     * Loads all clients.
     */
    suspend fun loadClients(): List<ChildFeatureItem> {
        // A failed gateway call throws, and direct callers of loadClients get that exception.
        val response =
            apiSource.callbacks.getSkogDataClients()
        return response.clients.map { client ->
            ChildFeatureItem(
                id = client.id,
                name = client.name.normalizeName().displayName,
                type = when (client.source) {
                    ClientSource.CALLELOR -> FeatureType.Callelor
                    ClientSource.SKOGDATA -> FeatureType.Skogdata
                }
            )
        }
    }
}
