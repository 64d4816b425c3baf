/*
 * Editing a team member, or a new one when the id is null.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.NavigationKey
import no.callelor.library.navigation.TransitionType

data class AdminEditTeamMemberKey(val idToEdit: Long?) : NavigationKey {
    override val transition = TransitionType.SlideInRight
}
