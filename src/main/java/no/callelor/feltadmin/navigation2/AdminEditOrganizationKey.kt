/*
 * Editing an organisation, or a new one when the number is null.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.NavigationKey
import no.callelor.library.navigation.TransitionType

data class AdminEditOrganizationKey(val orgNum: String?) : NavigationKey {
    override val transition = TransitionType.SlideInRight
}
