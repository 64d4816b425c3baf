/*
 * Singleton that passes each DetailKey to navigation3's defaultContentKey and returns its result.
 */
package no.callelor.feltadmin.navigation2

import androidx.navigation3.runtime.defaultContentKey

internal object DefaultContentKeyDetailMapper : (DetailKey) -> Any {
    override fun invoke(key: DetailKey): Any = defaultContentKey(key)
}
