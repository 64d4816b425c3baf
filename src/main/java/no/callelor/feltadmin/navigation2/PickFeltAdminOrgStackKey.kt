/*
 * Single-instance key for picking an org stack, transitioning with SlideInLeft.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.FAKey
import no.callelor.library.navigation.TransitionType

data object PickFeltAdminOrgStackKey : FAKey {
    override val transition = TransitionType.SlideInLeft
}
