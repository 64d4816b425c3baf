/*
 * Right-pane route that shows the detail for one identified map item.
 */
package no.callelor.feltadmin.navigation

import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent

data class MapIdentityDetail(
    val item: IdentityItemEvent
) : PaneAction()
