/* Stand-in for the maker's form engine's repository: the fields of a form type. */
package no.callelor.feature.formengine.data

import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.ui.FormFieldValue

class FormEngineRepository {
    /** The map feature's attributes as fields, in their order; editable when the type allows it. */
    fun fields(types: FormEngineTypes): List<FormFieldValue> = when (types) {
        is FormEngineTypes.MapFeature -> types.attributes.map { (key, value) -> FormFieldValue(key, value, types.allowEdit) }
    }
}
