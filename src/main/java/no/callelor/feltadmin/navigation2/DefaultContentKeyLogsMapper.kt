/*
 * Stateless object forwarding each LogsKey to navigation3's defaultContentKey and returning its
 * value unchanged.
 */
package no.callelor.feltadmin.navigation2

import androidx.navigation3.runtime.defaultContentKey

internal object DefaultContentKeyLogsMapper : (LogsKey) -> Any {
    override fun invoke(key: LogsKey): Any = defaultContentKey(key)
}
