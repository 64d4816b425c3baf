/*
 * The map screen's payloads that stand in this package: clear the drawing, go back to picking a
 * report for a map section, delete a feature.
 */
package no.callelor.feltadmin.ui.map.identify.mapactions

import no.callelor.feltadmin.mapactions.ActionPayload

data object ClearIntent : ActionPayload()

data object ResetIntent : ActionPayload()

/** Delete the feature [featureId] of layer [uuid]. */
data class DeletePayload(val uuid: String, val featureId: String) : ActionPayload()
