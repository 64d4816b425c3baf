/*
 * What the tunnel screen asks of SkogsbruksplanTunnelRepository.toggle: Start reads the tunnel's
 * status; Stop switches the tunnel, closing an open one and opening a closed one.
 */
package no.callelor.feltadmin.tunnel

sealed interface ChildFeature {
    data object Start : ChildFeature

    data object Stop : ChildFeature
}
