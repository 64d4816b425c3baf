/*
 * Navigation key parameterised by a FormEngineTypes value; data-class equality means two keys with
 * the same type compare equal, and every instance slides in from the right.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.library.navigation.NavigationKey
import no.callelor.library.navigation.TransitionType

data class FormEngineKey(
    val type: FormEngineTypes
) : NavigationKey {
    override val transition = TransitionType.SlideInRight
}
