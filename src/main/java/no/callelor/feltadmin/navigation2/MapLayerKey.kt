/*
 * Single-instance key for the map layer destination, with SlideInRight as its transition.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.FAKey
import no.callelor.library.navigation.TransitionType

data object MapLayerKey : FAKey {
    override val transition = TransitionType.SlideInRight
}
