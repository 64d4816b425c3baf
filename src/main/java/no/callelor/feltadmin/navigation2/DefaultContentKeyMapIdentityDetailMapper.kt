/*
 * Singleton that delegates every MapIdentityDetailKey to navigation3's defaultContentKey and
 * returns whatever it yields.
 */
package no.callelor.feltadmin.navigation2

import androidx.navigation3.runtime.defaultContentKey

internal object DefaultContentKeyMapIdentityDetailMapper : (MapIdentityDetailKey) -> Any {
    override fun invoke(key: MapIdentityDetailKey): Any = defaultContentKey(key)
}
