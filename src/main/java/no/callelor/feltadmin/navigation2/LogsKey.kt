/*
 * Single-instance key for the logs destination, declaring SlideInLeft as its transition.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.FAKey
import no.callelor.library.navigation.TransitionType

data object LogsKey : FAKey {
    override val transition = TransitionType.SlideInLeft
}
