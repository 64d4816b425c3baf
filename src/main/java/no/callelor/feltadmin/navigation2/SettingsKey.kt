/*
 * Single-instance key for the settings destination, using the Fade transition.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.FAKey
import no.callelor.library.navigation.TransitionType

data object SettingsKey : FAKey {
    override val transition = TransitionType.Fade
}
