/*
 * Right-pane route that opens a form engine of the given type.
 */
package no.callelor.feltadmin.navigation

import no.callelor.feature.formengine.model.FormEngineTypes

data class FormEngine(
    val type: FormEngineTypes,
) : PaneAction()
