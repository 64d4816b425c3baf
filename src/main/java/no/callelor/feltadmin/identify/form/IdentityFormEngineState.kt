/* The info pane's form: the identified feature's attributes, read-only, as the form engine gives them for its type. */
package no.callelor.feltadmin.identify.form

import kotlinx.coroutines.CoroutineScope
import no.callelor.feature.formengine.data.FormEngineRepository
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.ui.FormEngineState
import no.callelor.feltadmin.identify.form.event.MapIdentifyDetailUiModel

class IdentityFormEngineState(formEngine: FormEngineRepository, types: FormEngineTypes, scope: CoroutineScope) : FormEngineState() {
    init {
        mutableFields.value = formEngine.fields(types)
    }
}

/** The info page of the identified feature. */
val MapIdentifyDetailUiModel.metaModel get() = identityDetailUiModel
