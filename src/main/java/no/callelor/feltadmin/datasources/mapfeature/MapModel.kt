/*
 * Pairs the map data with the feature operation it goes with.
 */
package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.common.MapData

data class MapModel(

    val pbMapViewModel: MapData,

    val mapMode: FeatureOperation,

    )
