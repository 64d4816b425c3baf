/*
 * Sealed base of the navigation actions, each of which is an ActionTarget.
 */
package no.callelor.feltadmin.navigation

import no.callelor.common.model.navigation.ActionTarget

sealed class NavigationAction(private val clearCurrent: Boolean = false) : ActionTarget
