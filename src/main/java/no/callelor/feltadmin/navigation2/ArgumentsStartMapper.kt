/*
 * Ignores the StartKey and returns the stored arguments map unchanged.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsStartMapper(
    private val arguments: Map<String, Any>
) : (StartKey) -> Map<String, Any> {
    override fun invoke(key: StartKey): Map<String, Any> = arguments
}
