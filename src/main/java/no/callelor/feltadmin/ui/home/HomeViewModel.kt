/*
 * Exposes the handler's results to the screen as a StateFlow and forwards each user action to the
 * handler on a background coroutine.
 */
package no.callelor.feltadmin.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import no.callelor.common.model.Loading
import no.callelor.common.model.Resource
import no.callelor.feltadmin.ui.home.action.Action
import no.callelor.feltadmin.ui.home.action.HomeContent

class HomeViewModel constructor(
    private val handler: EventHandler
) : ViewModel() {

    /**
     * Work runs on Dispatchers.Default but is still cancelled along with the ViewModel's scope.
     */
    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default

    /**
     * Starts at Loading, collects upstream only while observed, and keeps collecting for 5 seconds
     * after the last observer leaves.
     */
    val state: StateFlow<Resource<HomeContent>> = handler.results.stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(
            stopTimeoutMillis = 5000,
        ),
        initialValue = Loading(),
    )

    fun onAction(action: Action) {
        // onAction returns at once, and each action gets its own coroutine, so two quick actions
        // may run concurrently.
        scope.launch {
            handler.handle(action)
        }
    }
}
