/*
 * Maps any SettingsKey to the same arguments map stored at construction; the key is unused.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsSettingsMapper(
    private val arguments: Map<String, Any>
) : (SettingsKey) -> Map<String, Any> {
    override fun invoke(key: SettingsKey): Map<String, Any> = arguments
}
