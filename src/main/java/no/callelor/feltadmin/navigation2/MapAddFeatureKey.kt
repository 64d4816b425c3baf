/*
 * Key for adding a map feature of one type; equal types give equal keys, transitioning
 * SlideInRight.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.feltadmin.navigation.FeatureType
import no.callelor.library.navigation.FAKey
import no.callelor.library.navigation.TransitionType

data class MapAddFeatureKey(
    val type: FeatureType
): FAKey {
    override val transition: TransitionType = TransitionType.SlideInRight
}
