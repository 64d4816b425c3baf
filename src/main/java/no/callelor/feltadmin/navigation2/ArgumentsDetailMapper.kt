/*
 * Ignores the DetailKey passed in and returns the arguments map given at construction.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsDetailMapper(
    private val arguments: Map<String, Any>
) : (DetailKey) -> Map<String, Any> {
    override fun invoke(key: DetailKey): Map<String, Any> = arguments
}
