/*
 * Stand-in for the map engine's model: map points and geometries, what the map view reports
 * (MapEvent), the map's context (ActionSource: idle, an edit request, a drawing command, an
 * identified feature) and the report types a map section can go to.
 */
package no.callelor.common.model.map

/** A point in the map's spatial reference [wkid] (4326: x is longitude, y latitude). */
data class MapPoint(val x: Double, val y: Double, val wkid: Long = 4326)

/** A point on the screen, in pixels. */
data class ScreenPoint(val x: Float, val y: Float)

sealed interface GeometryModel {
    data class Point(val point: MapPoint) : GeometryModel

    data class Paths(val paths: List<List<MapPoint>>) : GeometryModel

    data class Polygons(val rings: List<List<MapPoint>>) : GeometryModel
}

enum class GeometryKind { PolyLine, Point, Polygon }

enum class CommandKind { Add, Cut, Edit }

/** The reports that a map section can be attached to. */
enum class ReportType {
    ForestOwnerContract, ForestWorkerWorkOrder, EndReport, BillingReport, Export;

    companion object {
        fun all() = entries
    }
}

typealias LayerType = ReportType

/** What the map view reports; the program's map events are these too. */
sealed interface MapEvent

typealias ArcGISIntent = MapEvent

/** A click on the map at [screenPoint] / [mapPoint], asking the map's [layers] within [tolerance] metres. */
data class IdentifyEvent(
    val screenPoint: ScreenPoint,
    val mapPoint: MapPoint,
    val layers: List<String>,
    val tolerance: Double,
) : MapEvent

/** The captured map section, as PNG bytes, for the report [reportType]. */
class AttachmentEvent(val imageBytes: ByteArray, val reportType: ReportType, val reference: String) : MapEvent

data object CloseMapEvent : MapEvent

data object ClearSelection : MapEvent

data class FeatureEvent(val featureId: String) : MapEvent

/** A geometry drawn on the map, as the identified feature it makes. */
data class GeometryCreated(val feature: ArcGISEvents.IdentifyResult.IdentityItemEvent) : MapEvent

data class GeometryItemEvent(val item: GeometryItem) : MapEvent

data class ShowLabel(val actionSource: ActionSource) : MapEvent

data class MapLoaded(val loaded: Boolean) : MapEvent

data object NoOpEvent : MapEvent

data object MapReady : MapEvent

data object MapHidden : MapEvent

/** The geometry being drawn. */
sealed interface GeometryItem

data object NoGeometry : GeometryItem

data class DrawnGeometry(val geometry: GeometryModel) : GeometryItem

/** The map's context: what the bottom menu offers. */
sealed interface ActionSource

data object IdleSource : ActionSource

data class EditRequest(val source: EditSource) : ActionSource

/** A map section's context for the report it is for, as the job documents start it. */
fun ActionSource(item: ItemSource): ActionSource = EditRequest(item)

/** An identified feature, or a drawn one. */
data class WrappedSource(val feature: ArcGISEvents.IdentifyResult.IdentityItemEvent) : ActionSource

data class CommandRequest(
    val commandTarget: CommandTarget,
    val itemState: ItemState,
    val commandKind: CommandKind,
    val withLabel: Boolean,
) : ActionSource

data class CommandTarget(
    val geometryType: GeometryKind,
    val sourceKind: CommandSource,
    val currentGeometry: GeometryModel?,
    val target: String? = null,
)

/** Where a drawn geometry goes: an existing feature of a layer, or a new one of a template. */
sealed interface CommandSource

data class NamedSource(val name: String) : CommandSource

data class ReferenceSource(val template: String) : CommandSource

/** The drawing's state: what can be saved, undone, redone or deleted, and the label. */
sealed interface ItemState

data object EmptyItemState : ItemState

data class EditState(
    val featureId: String?,
    val canSave: Boolean = false,
    /** The feature's label and, after it, its colour ("Felt A #1565C0"). */
    val label: String = "",
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
    val canDelete: Boolean = false,
) : ItemState

/** The steps of a map section: pick the report, then the captured image. */
sealed interface EditSource

data object PendingSource : EditSource

data class ItemSource(val target: LayerType) : EditSource

data object ExportMarker : EditSource

data class OwnerSource(val event: AttachmentEvent) : EditSource

typealias AttachmentSource = OwnerSource

/** The map as its view draws it: the features of its layers, the base layer and its opacity, each layer's opacity, and the drawing under way. */
data class ArcGISMapUiModel(
    val features: List<ArcGISEvents.IdentifyResult.IdentityItemEvent>,
    val colors: Map<String, String> = emptyMap(),
    val baseLayer: String = "",
    val baseOpacity: Float = 1f,
    val opacities: Map<String, Float> = emptyMap(),
    val command: CommandRequest? = null,
)
