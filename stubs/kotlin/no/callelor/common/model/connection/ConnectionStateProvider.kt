/* Stand-in for the maker's connection state: whether the back end can be reached (the desktop always can). */
package no.callelor.common.model.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

enum class ConnectionState { Online, Offline }

interface ConnectionStateProvider {
    fun observeState(): Flow<ConnectionState>
}

class DesktopConnection : ConnectionStateProvider {
    override fun observeState(): Flow<ConnectionState> = flowOf(ConnectionState.Online)
}
