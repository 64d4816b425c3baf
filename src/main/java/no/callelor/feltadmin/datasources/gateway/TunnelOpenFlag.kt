/*
 * Whether the tunnel is open, as the repository and the status builder ask the tunnel model.
 */
package no.callelor.feltadmin.datasources.gateway

val SkogsbruksplanTunnelModel.isOpen: Boolean get() = open
