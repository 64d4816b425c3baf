/*
 * Returns the stored arguments map for every ListKey; the key is unused.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsListMapper(
    private val arguments: Map<String, Any>
) : (ListKey) -> Map<String, Any> {
    override fun invoke(key: ListKey): Map<String, Any> = arguments
}
