/*
 * Yields the constructor's arguments map for any LogsKey, ignoring the key entirely.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsLogsMapper(
    private val arguments: Map<String, Any>
) : (LogsKey) -> Map<String, Any> {
    override fun invoke(key: LogsKey): Map<String, Any> = arguments
}
