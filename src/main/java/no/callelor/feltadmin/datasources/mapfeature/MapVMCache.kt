/*
 * Pairs a map model request with a MapData response.
 */
package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.common.MapData
import no.callelor.feltadmin.messages.MapModelRequest

data class MapVMCache(

    val request: MapModelRequest,

    val response: MapData

)
