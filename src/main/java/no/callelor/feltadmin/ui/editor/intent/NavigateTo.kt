/*
 * Intent asking the editor to move to the given navigation destination.
 */
package no.callelor.feltadmin.ui.editor.intent

import no.callelor.feltadmin.navigation.NavigationAction

public data class NavigateTo(val destination: NavigationAction) : EditorIntent()
