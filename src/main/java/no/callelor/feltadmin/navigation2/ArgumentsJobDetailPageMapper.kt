/*
 * Returns the constructor's arguments map for any JobDetailPageKey, without reading the key's
 * fields.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsJobDetailPageMapper(
    private val arguments: Map<String, Any>
) : (JobDetailPageKey) -> Map<String, Any> {
    override fun invoke(key: JobDetailPageKey): Map<String, Any> = arguments
}
