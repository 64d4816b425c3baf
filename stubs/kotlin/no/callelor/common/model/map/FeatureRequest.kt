/*
 * Stand-in for the map engine's request to draw a new feature: the template it is made from
 * ([source]), its kind of shape, its layer's name and the shape it starts from; as a drawing
 * command (CommandRequest of kind Add) with its first state, labelled when [metadata] says so.
 */
package no.callelor.common.model.map

data class FeatureRequest(
    val source: CommandSource,
    val geometryKind: GeometryKind,
    val layerName: String?,
    val requiresGeometry: Boolean,
    val startGeometry: GeometryModel?,
)

/** No drawing state yet. */
val NoItemState: ItemState get() = EmptyItemState

fun CommandRequest(request: FeatureRequest, target: ItemState, metadata: Boolean) = CommandRequest(
    commandTarget = CommandTarget(request.geometryKind, request.source, request.startGeometry),
    itemState = target,
    commandKind = CommandKind.Add,
    withLabel = metadata,
)
