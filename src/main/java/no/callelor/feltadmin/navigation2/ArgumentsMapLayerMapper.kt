/*
 * Ignores the MapLayerKey and returns the same arguments map held since construction.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsMapLayerMapper(
    private val arguments: Map<String, Any>
) : (MapLayerKey) -> Map<String, Any> {
    override fun invoke(key: MapLayerKey): Map<String, Any> = arguments
}
