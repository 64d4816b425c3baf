/* Stand-in for the maker's time zone helper: this machine's offset from UTC now, in minutes. */
package no.callelor.library.feature.common

import java.time.ZonedDateTime

object TimeZoneUtils {
    fun utcOffset(): Int = ZonedDateTime.now().offset.totalSeconds / 60
}
