/*
 * Argument-free navigation key with a single instance that always uses the Fade transition.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.NavigationKey
import no.callelor.library.navigation.TransitionType

data object FeltKulturJobsKey : NavigationKey {
    override val transition = TransitionType.Fade
}
