/*
 * Key for the detail view of one identify result item from the map; key equality follows that
 * item's own equals.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.library.navigation.FAKey
import no.callelor.library.navigation.TransitionType

data class MapIdentityDetailKey(
    val item: IdentityItemEvent
) : FAKey {
    override val transition = TransitionType.SlideInRight
}
