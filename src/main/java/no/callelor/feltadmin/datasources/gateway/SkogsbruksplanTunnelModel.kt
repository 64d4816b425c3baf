/*
 * Tunnel state: whether it is open, its loopback address, and error text.
 */
package no.callelor.feltadmin.datasources.gateway

data class SkogsbruksplanTunnelModel(val open: Boolean, val loopbackAddress: String, val errorMessage: String)
