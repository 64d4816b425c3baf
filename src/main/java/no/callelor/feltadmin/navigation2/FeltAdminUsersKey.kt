/*
 * Navigation key for the admin users screen, which enters with a fade.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.ChildFeature
import no.callelor.library.navigation.Transition

data object FeltAdminUsersKey : ChildFeature {
    override val transition: Transition = Transition.Fade
}
