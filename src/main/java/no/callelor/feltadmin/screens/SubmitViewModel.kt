/*
 * Exposes the repository's loads flow as state and forwards submissions to the repository on a
 * background dispatcher. Construction immediately submits DefaultChildFeature. Each later submit
 * launches another independent coroutine.
 */
package no.callelor.feltadmin.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.callelor.common.model.DetailModel
import no.callelor.feltadmin.tunnel.ChildFeature
import no.callelor.feltadmin.tunnel.ChildFeature.Start as DefaultChildFeature
import no.callelor.feltadmin.tunnel.SkogsbruksplanTunnelRepository
import no.callelor.feltadmin.tunnel.TunnelStatus as TunnelState

class SubmitViewModel(
    private val repository: SkogsbruksplanTunnelRepository,
) : ViewModel() {
    /**
     * These coroutines are cancelled when the ViewModel is cleared, and they run on
     * Dispatchers.Default instead of the main thread.
     */
    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default

    val state: StateFlow<DetailModel<out TunnelState>> = repository.state

    init {
        submit(DefaultChildFeature)
    }

    fun submit(cf: ChildFeature) {
        scope.launch {
            repository.toggle(cf)
        }
    }
}
