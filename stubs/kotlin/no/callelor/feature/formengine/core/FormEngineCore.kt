/*
 * Stand-ins for the form engine's renderer and rules, which Definitions builds for the engine
 * (see data/FormEngineParts.kt): the form stand-in (ui.FormEngineState) draws its own fields.
 */
package no.callelor.feature.formengine.core

import no.callelor.common.model.data.DataSource
import no.callelor.feature.formengine.data.FormEngineState
import no.callelor.feature.formengine.data.options.FormEngineOptions

class FormEngineRenderer(
    private val texts: DataSource,
    private val state: FormEngineState,
    private val options: FormEngineOptions,
)

class DefaultFormEngineRules
