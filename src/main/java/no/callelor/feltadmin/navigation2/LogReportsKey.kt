/*
 * The export reports section, for FeltLogg or FeltKultur.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.common.model.Params
import no.callelor.library.navigation.NavigationKey
import no.callelor.library.navigation.TransitionType

data class LogReportsKey(val params: Params) : NavigationKey {
    override val transition = TransitionType.Fade
}
