/* Stand-in for the maker's session navigation: where view models send their navigation, and where the screens read it. */
package no.callelor.common.model.session

import kotlinx.coroutines.flow.SharedFlow
import no.callelor.common.model.navigation.ActionTarget

interface SessionState {
    fun getNavigationFlow(): SharedFlow<ActionTarget>

    fun navigate(navigation: ActionTarget)

    /** Closes the right pane. */
    fun navigate(rightPane: Boolean)

    /** Clears the navigation. */
    fun navigate()
}
