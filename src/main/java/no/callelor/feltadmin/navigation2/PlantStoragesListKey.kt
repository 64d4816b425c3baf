/*
 * Single-instance key for the plant storages list, using the Fade transition.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.library.navigation.FAKey
import no.callelor.library.navigation.TransitionType

data object PlantStoragesListKey : FAKey {
    override val transition = TransitionType.Fade
}
