/*
 * Exposes a form engine's state to the UI as a FormState that is built lazily from the engine, its
 * types and a coroutine scope based on viewModelScope.
 */
package no.callelor.feltadmin.formpage.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import no.callelor.feature.formengine.engine.FormEngine
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.state.FormEngineState

class FormPageViewModel(
    private val engine: FormEngine,
    private var engineTypes: FormEngineTypes,
) : ViewModel() {

    private val scope = viewModelScope + Dispatchers.Default

    /**
     * Built on the first read of state and reused after that, so engineTypes is read only at that
     * moment.
     */
    private val stateHolder by lazy { FormState(engine, engineTypes, scope) }
    val state: FormEngineState get() = stateHolder

}
