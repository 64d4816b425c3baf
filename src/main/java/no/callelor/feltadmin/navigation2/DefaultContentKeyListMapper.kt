/*
 * Singleton that passes each ListKey to navigation3's defaultContentKey and returns the result.
 */
package no.callelor.feltadmin.navigation2

import androidx.navigation3.runtime.defaultContentKey

internal object DefaultContentKeyListMapper : (ListKey) -> Any {
    override fun invoke(key: ListKey): Any = defaultContentKey(key)
}
