/*
 * Returns the constructor's arguments map for every PlantStorageDetailKey, without reading
 * anything from the key.
 */
package no.callelor.feltadmin.navigation2

internal class ArgumentsPlantStorageDetailMapper(
    private val arguments: Map<String, Any>
) : (PlantStorageDetailKey) -> Map<String, Any> {
    override fun invoke(key: PlantStorageDetailKey): Map<String, Any> = arguments
}
