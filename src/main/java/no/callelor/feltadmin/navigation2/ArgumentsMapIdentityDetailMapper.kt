/*
 * Returns the arguments map supplied at construction for every MapIdentityDetailKey; the key plays
 * no part.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsMapIdentityDetailMapper(
    private val arguments: Map<String, Any>
) : (MapIdentityDetailKey) -> Map<String, Any> {
    override fun invoke(key: MapIdentityDetailKey): Map<String, Any> = arguments
}
