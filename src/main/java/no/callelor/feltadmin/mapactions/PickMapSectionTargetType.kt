/*
 * Payload naming the layer type chosen as the target of a map section.
 */
package no.callelor.feltadmin.mapactions

import no.callelor.common.model.map.LayerType

data class PickMapSectionTargetType(
    val target: LayerType
):ActionPayload()
