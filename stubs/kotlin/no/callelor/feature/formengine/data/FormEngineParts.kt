/*
 * Stand-ins for the form engine's helper, controller and options, which Definitions registers and
 * hands to the engine; the engine stand-in (engine.FormEngine) loads and saves through
 * FormEngineFeatures alone and calls none of them.
 */
package no.callelor.feature.formengine.data

import no.callelor.common.model.data.DataSource

class FormEngineHelper(private val texts: DataSource)

class FormEngineController(private val state: FormEngineState)
