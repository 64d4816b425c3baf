/*
 * Holds the identify pane's detail state and its lazily built form for one identified item. The
 * state comes from the handler's identify flow, shared as a StateFlow on the view model's scope,
 * and events are launched on that same scope and passed to the handler. formTypes must be set
 * before form is first read, since the lazy initializer reads it.
 */
package no.callelor.feltadmin.identify.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.DetailModel
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.feature.formengine.data.FormEngineRepository
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.ui.FormEngineState
import no.callelor.feltadmin.identify.form.event.IdentityEvent
import no.callelor.feltadmin.identify.form.event.MapIdentifyDetailUiModel

class IdentityFormViewModel(
    private val handler: IdentityEventHandler,
    private val formEngine: FormEngineRepository,
    private val identityItem: ArcGISEvents.IdentifyResult.IdentityItemEvent,
) : ViewModel() {
   private val scope: CoroutineScope = viewModelScope + Dispatchers.Default

   val state: StateFlow<DetailModel<MapIdentifyDetailUiModel>> = handler.identify(identityItem).distinctUntilChanged()
      .flowOn(Dispatchers.Default)
      .stateIn(
         scope,
         SharingStarted.WhileSubscribed(5000),
         ConnectionConfig()
      )
   lateinit var formTypes: FormEngineTypes
   val form: FormEngineState by lazy { createForm() }

   fun sendEvent(event: IdentityEvent) {
      scope.launch {
         handler.handleEvent(event)
      }
   }

   private fun createForm(): IdentityFormEngineState {
      return IdentityFormEngineState(formEngine, formTypes, this.scope)
   }
}
