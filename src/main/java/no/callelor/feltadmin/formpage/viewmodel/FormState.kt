/*
 * The form page's state: the feature of the form type, loaded by the form engine (again when its
 * collection is updated), its attributes as the form's fields (editable when the type allows it),
 * and a save of the changed attributes ("SavePBSlimFeature_PBSlimFeature") that tells whether it
 * worked.
 */
package no.callelor.feltadmin.formpage.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.callelor.feature.formengine.engine.FormEngine
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.model.FormFeature
import no.callelor.feature.formengine.ui.FormEngineState
import no.callelor.feature.formengine.ui.FormFieldValue
import no.callelor.remote.RemoteResult
import org.jetbrains.compose.resources.getString
import resources.Res
import resources.formSaved
import resources.formNotSaved

class FormState(
    private val engine: FormEngine,
    private val types: FormEngineTypes,
    private val scope: CoroutineScope,
) : FormEngineState() {
    private var feature: FormFeature? = null
    private val editable = (types as? FormEngineTypes.MapFeature)?.allowEdit == true

    init {
        scope.launch {
            engine.load(types).collect { result ->
                when (result) {
                    is RemoteResult.Success -> show(result.value)
                    is RemoteResult.Failure -> mutableMessage.value = result.error.message
                }
            }
        }
    }

    private fun show(loaded: FormFeature) {
        feature = loaded
        mutableTitle.value = loaded.data.styleName.ifEmpty { loaded.type }
        mutableFields.value = loaded.data.attributes.map { (key, value) -> FormFieldValue(key, value, editable && !loaded.isLocked) }
    }

    override val canSave: Boolean get() = editable && feature != null

    override fun save() {
        val current = feature ?: return
        scope.launch {
            val changed = fields.value.associate { it.key to it.value }
            mutableMessage.value = when (val result = engine.save(current, changed)) {
                is RemoteResult.Success -> getString(Res.string.formSaved)
                is RemoteResult.Failure -> getString(Res.string.formNotSaved) + ": " + result.error.message
            }
        }
    }
}
