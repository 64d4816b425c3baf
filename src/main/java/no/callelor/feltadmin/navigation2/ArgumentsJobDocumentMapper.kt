/*
 * Maps each JobDocumentKey to the same arguments map held since construction, ignoring the key.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsJobDocumentMapper(
    private val arguments: Map<String, Any>
) : (JobDocumentKey) -> Map<String, Any> {
    override fun invoke(key: JobDocumentKey): Map<String, Any> = arguments
}
