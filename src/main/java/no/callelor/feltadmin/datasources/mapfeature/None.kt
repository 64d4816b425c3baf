/*
 * The empty map mode: a feature operation with no geometries.
 */
package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.common.model.map.GeometriesModel

data object None : FeatureOperation(
    geometries = GeometriesModel(emptyList()),

    )
