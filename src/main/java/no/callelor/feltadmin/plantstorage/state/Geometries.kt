/* Whether a storage's geometries hold anything that the map can show. */
package no.callelor.feltadmin.plantstorage.state

import no.callelor.common.model.map.GeometriesModel

fun GeometriesModel.hasGeometries() = geometries.isNotEmpty()
