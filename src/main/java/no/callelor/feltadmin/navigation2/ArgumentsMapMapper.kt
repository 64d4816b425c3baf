/*
 * Returns the stored arguments map for every MapKey, whatever the key holds.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsMapMapper(
    private val arguments: Map<String, Any>
) : (MapKey) -> Map<String, Any> {
    override fun invoke(key: MapKey): Map<String, Any> = arguments
}
