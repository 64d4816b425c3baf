/*
 * Sends the UTC offset from TimeZoneUtils to the service's SetTimeZoneFromUTCOffset method in a
 * background coroutine; syncTimeZone returns at once and the outcome is only logged.
 */
package no.callelor.feltadmin.datasources.gateway

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.SetTimeZoneFromUtcOffsetRequest
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.library.feature.common.TimeZoneUtils

class TimeZoneSyncLauncher(private val service: GoInitializer) {

    fun syncTimeZone() {
        // GlobalScope ties the work to no caller, so leaving the caller does not cancel it.
        GlobalScope.launch {
            try {
                val timeZone = TimeZoneUtils.utcOffset()
                service.callbacks.invokeRpc(
                    "SetTimeZoneFromUTCOffset",
                    SetTimeZoneFromUtcOffsetRequest(timeZone),
                    SetTimeZoneFromUtcOffsetRequest.ADAPTER,
                    EmptyResponse.ADAPTER,
                )
                Logger.debug("FeltLoggGoSetTimeZone", "SetTimeZoneFromUTCOffset: $timeZone")
            } catch (e: Exception) {
                // Failures of the lookup or the call are only logged.
                Logger.debug("FeltLoggGoSetTimeZone", "Failed to SetTimeZoneFromUTCOffset", e)
            }
        }
    }
}
