/*
 * Editing the admin users of one organisation.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.NavigationKey
import no.callelor.library.navigation.TransitionType

data class EditAdminUserKey(val orgNum: String, val orgName: String) : NavigationKey {
    override val transition = TransitionType.SlideInRight
}
