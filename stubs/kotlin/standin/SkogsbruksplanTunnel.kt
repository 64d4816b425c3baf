/*
 * Stand-in for the native Go library's Skogsbruksplan tunnel (the tunnel reaches a server that
 * commands another machine, which is not rebuilt here). The library keeps the tunnel's state in
 * its store: closed, or open since the time it was opened. The status reports an open tunnel with
 * that time, in the time zone that the program set ("SetTimeZoneFromUTCOffset"), or this machine's.
 * Only a signed-in user whose seed row has the skogsbruksplan flag may open it; opening an open
 * tunnel keeps its time, and closing a closed one does nothing.
 */
package standin

import com.squareup.wire.Message
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.SkogsbruksplanTunnelStatus

internal class SkogsbruksplanTunnel(private val store: () -> Store) {
    private val key = "skogsbruksplanTunnel.openSince"
    private val format = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

    private fun openSince(): Instant? = store().saved(key)?.let(Instant::parse)

    private fun zone(): ZoneId = store().saved("utcOffset")?.let { ZoneOffset.ofTotalSeconds(it.toInt() * 60) } ?: ZoneId.systemDefault()

    private fun status() = openSince()?.let { SkogsbruksplanTunnelStatus(open_ = true, loopbackAddress = format.format(it.atZone(zone()))) }
        ?: SkogsbruksplanTunnelStatus()

    /** Seed row: user | mobile number | … | flags; the flags are the last column. */
    private fun mayOpen(): Boolean {
        val user = store().rows("user").firstOrNull { it[0] == store().saved("user") } ?: return false
        return "skogsbruksplan" in user.getOrElse(5) { "" }.split(",").map(String::trim)
    }

    val rpcs: Map<String, (ByteArray) -> Message<*, *>> = mapOf(
        "OpenSkogsbruksplanTunnel" to {
            check(mayOpen()) { "ingen tilgang til Skogbruksplan" }
            if (openSince() == null) store().save(key, Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
            status()
        },
        "GetSkogsbruksplanTunnelStatus" to { status() },
        "CloseSkogsbruksplanTunnel" to {
            store().save(key, null)
            EmptyResponse(success = true)
        },
    )
}
