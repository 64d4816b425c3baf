/*
 * What the map screen's bottom menu and map send to MapRepository.handleIntent (ActionPayload and
 * its payloads), and the menu's other results and entries, under the names that MapActionFactory
 * and MapRepository use.
 */
package no.callelor.feltadmin.mapactions

import no.callelor.common.model.map.ArcGISEvents
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.LayerType
import no.callelor.common.model.map.ReportType
import no.callelor.common.model.navigation.ActionTarget
import no.callelor.feltadmin.diagnostics.JobId

abstract class ActionPayload

/** The top button: close the map, or go back to its main context. */
data object BackIntent : ActionPayload()

/** A navigation that the menu entry sends to the session. */
data class EventPayload(val event: ActionTarget) : ActionPayload() {
    fun pushEvent(): ActionTarget = event
}

/** Edit the identified feature's geometry. */
data class EditPayload(
    val featureId: String,
    val layerIdentifier: String,
    val model: GeometryModel?,
    val shareModel: String,
    val share: Boolean,
) : ActionPayload() {
    val geometryModel get() = model
    val geometry get() = model
    /** The feature as a "layer/feature" reference. */
    val sourceName get() = "$layerIdentifier/$featureId"
    val withLabel get() = true
}

/** Cut a polygon out of the identified feature. */
data class CutPayload(val featureId: String, val layer: String, val model: GeometryModel?) : ActionPayload() {
    val geometryModel get() = model
    val geometry get() = model
    val sourceName get() = "$layer/$featureId"
}

data object ClosePayload : ActionPayload()

/** Save an edited feature [source] ("layer/feature"): its new shape [model], its label and colour [name] ("Felt A #1565C0"). */
data class FeatureRenamePayload(val model: GeometryModel?, val source: String, val name: String) : ActionPayload() {
    val uuid get() = source
    val text get() = name.replace(COLOUR, "").trim()
    val hexColor get() = COLOUR.find(name)?.value?.trim() ?: ""

    private companion object {
        val COLOUR = Regex("\\s*#[0-9A-Fa-f]{6}$")
    }
}

/** An event for the map view (delete, undo, redo, capture a section). */
data class MapEventPayload(val event: ArcGISEvents) : ActionPayload()

/** The report that a map section is for. */
data class NodePayload(val target: LayerType) : ActionPayload()

/** Save the cut of feature [source] ("layer/feature"): the cut shape [model] and its label [cut]. */
data class RemovePayload(val model: GeometryModel?, val source: String, val cut: String) : ActionPayload() {
    val id get() = source
    val simpleGeometry get() = model
    val itemStateProperties get() = cut
}

typealias SaveCutPayload = RemovePayload

/** Open the captured map section. */
data object SavePayload : ActionPayload()

/** Attach the captured map section to the job's report. */
data class ShareFormPayload(val recordId: JobId, val reportType: ReportType, val reference: String) : ActionPayload()

/** Save a new feature of template [model] for the job: the drawn shape [item] and its label [pending]. */
data class ShowPayload(val jobId: JobId?, val model: String, val item: GeometryModel?, val pending: String) : ActionPayload() {
    val recordId get() = jobId ?: throw IllegalStateException("Job id missing")
    val geometryId get() = model
    val itemState get() = item
    val jobValue get() = pending
}

data object EmptyResult : ActionOutcome()

typealias ErrorResult = Message

typealias ActionList = MenuBar

typealias ActionEntry = Item

/** The map's top button: its text and test tag. */
data class DocumentType(val gsText: String, val testTag: String)
