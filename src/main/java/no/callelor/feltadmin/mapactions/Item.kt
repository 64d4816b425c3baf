/*
 * Pairs a displayed map item with an optional action payload, which may be null.
 */
package no.callelor.feltadmin.mapactions

import no.callelor.feature.map.mapfeatures.ui.MapItem

data class Item(
    val item: MapItem,
    val payload: ActionPayload?
){

}
