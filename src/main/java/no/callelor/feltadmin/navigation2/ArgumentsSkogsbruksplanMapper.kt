/*
 * Returns the arguments map given at construction for each SkogsbruksplanKey, ignoring the key's
 * contents.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsSkogsbruksplanMapper(
    private val arguments: Map<String, Any>
) : (SkogsbruksplanKey) -> Map<String, Any> {
    override fun invoke(key: SkogsbruksplanKey): Map<String, Any> = arguments
}
