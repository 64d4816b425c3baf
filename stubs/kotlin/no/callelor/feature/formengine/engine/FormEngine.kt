/*
 * Stand-in for the maker's form engine: loads the feature of a form type through the program's
 * FormEngineFeatures (again when its collection is updated), gives its attributes as the form's
 * fields, and saves the changed attributes.
 */
package no.callelor.feature.formengine.engine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.data.DataSource
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.session.SessionState
import no.callelor.feature.formengine.config.DefaultFormConfig
import no.callelor.feature.formengine.core.DefaultFormEngineRules
import no.callelor.feature.formengine.core.FormEngineRenderer
import no.callelor.feature.formengine.core.calculation.DefaultFormCalculator
import no.callelor.feature.formengine.core.device.FormDeviceDataSource
import no.callelor.feature.formengine.core.fields.FormFieldFactory
import no.callelor.feature.formengine.core.loading.FormDataLoader
import no.callelor.feature.formengine.data.FormEngineController
import no.callelor.feature.formengine.data.FormEngineHelper
import no.callelor.feature.formengine.data.FormEngineState
import no.callelor.feature.formengine.data.options.FormEngineOptions
import no.callelor.feature.formengine.data.FormEngineFeatures
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.model.FormFeature
import no.callelor.remote.RemoteResult

class FormEngine(private val features: FormEngineFeatures) {
    /** The engine as Definitions builds it from its parts; this stand-in works through [features] alone. */
    constructor(
        renderer: FormEngineRenderer, helper: FormEngineHelper, controller: FormEngineController, loader: FormDataLoader,
        device: FormDeviceDataSource, fields: FormFieldFactory, state: FormEngineState, rules: DefaultFormEngineRules,
        options: FormEngineOptions, config: DefaultFormConfig, features: FormEngineFeatures, texts: DataSource,
        sessionState: SessionState, deviceInfo: DeviceInfo, calculator: DefaultFormCalculator,
    ) : this(features)

    /** The form's feature, read again at each update of its collection. */
    fun load(types: FormEngineTypes): Flow<RemoteResult<FormFeature>> = when (types) {
        is FormEngineTypes.MapFeature -> features.getLiveFeatureIdsForCollection(types.layer)
            .map { features.getFeature(types.featureId, types.layer, null, null) }
    }

    /** Saves the feature with its attributes changed to [attributes]. */
    suspend fun save(feature: FormFeature, attributes: Map<String, String>) =
        features.saveFeature(feature.data.copy(attributes = feature.data.attributes + attributes, collection = feature.collectionId), null)
}
