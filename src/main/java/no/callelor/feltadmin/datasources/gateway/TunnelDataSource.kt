/*
 * Contract for fetching, refreshing and closing a Skogsbruksplan tunnel.
 */
package no.callelor.feltadmin.datasources.gateway

interface TunnelDataSource {
    suspend fun fetchTunnel(): SkogsbruksplanTunnelModel
    suspend fun disconnect()
    suspend fun refreshTunnel(): SkogsbruksplanTunnelModel
}
