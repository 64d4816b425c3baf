/*
 * Delivers navigation actions to their subscribers through one shared flow. Every navigate
 * overload ends in navigate(ActionTarget), which emits the action from a coroutine in the held
 * scope, so callers don't have to suspend. Collectors read that same flow from getNavigationFlow.
 */
package no.callelor.feltadmin.navigation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import no.callelor.common.model.navigation.ActionTarget
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.app.core.CoroutineScopeHolder

class NavigationChannelHolder(private val navigator: CoroutineScopeHolder) : SessionState {
  /**
   * There is no replay, so an action emitted while nothing collects is lost. Sixteen extra slots
   * let emitters run ahead of slow collectors before emit suspends.
   */
  private val navigationFlow = MutableSharedFlow<ActionTarget>(extraBufferCapacity = 16)

  override fun getNavigationFlow(): SharedFlow<ActionTarget> {
    return navigationFlow
  }

  override fun navigate(navigation: ActionTarget) {
    navigator.launch {
      navigationFlow.emit(navigation)
    }
  }

  /**
   * Wraps the flag in FinishRightPane.
   */
  override fun navigate(rightPane: Boolean) {
    navigate(FinishRightPane(rightPane))
  }

  /**
   * Sends ClearNavigation.
   */
  override fun navigate() {
    navigate(ClearNavigation)
  }
}
