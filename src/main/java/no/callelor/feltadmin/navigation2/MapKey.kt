/*
 * Single-instance key for the map destination, declaring SlideInRight as its transition.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.FAKey
import no.callelor.library.navigation.TransitionType

data object MapKey : FAKey {
    override val transition = TransitionType.SlideInRight
}
