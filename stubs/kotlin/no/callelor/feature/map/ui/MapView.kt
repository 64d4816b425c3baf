/*
 * Stand-in for the map library's map view (its ArcGIS renderer is not rebuilt): draws the map
 * model's features as plain shapes on a Compose canvas, fitted to the view, in their layer's
 * colour at the layer's opacity, on a plain ground of the base layer's own colour whose shade
 * follows the base layer's opacity. It reports itself loaded when shown, and turns a click into an
 * identify request at that map point. While the map's context is a drawing command, a click adds a
 * corner to that command's own shape instead (an edit's shape starts from the feature's corners and
 * label, reported at once; undo takes back the last one, redo puts it back, delete deletes the
 * feature being edited), a field takes the feature's label and a row of colours its colour (both
 * inside the view's own area, at its top); each change is reported as the command's new state.
 * Asked for a map section (SourceItemEvent), it renders its features to a PNG (map_section.png, in
 * a folder of its own) and reports it as the AttachmentEvent for that report.
 */
package no.callelor.feature.map.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.common.model.map.ArcGISMapUiModel
import no.callelor.common.model.map.AttachmentEvent
import no.callelor.common.model.map.SourceItemEvent
import no.callelor.common.model.map.LayerType
import no.callelor.common.model.map.CommandKind
import no.callelor.common.model.map.CommandRequest
import no.callelor.common.model.map.DeleteEvent
import no.callelor.common.model.map.EditState
import no.callelor.common.model.map.FeatureEvent
import no.callelor.common.model.map.NamedSource
import no.callelor.common.model.map.RedoEvent
import no.callelor.common.model.map.ShowLabel
import no.callelor.common.model.map.UndoEvent
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.IdentifyEvent
import no.callelor.common.model.map.MapEvent
import no.callelor.common.model.map.MapLoaded
import no.callelor.common.model.map.MapPoint
import no.callelor.common.model.map.ScreenPoint

/** Fits the features' extent into a view of [size] pixels, keeping the aspect, with a margin. */
class MapProjection(points: List<MapPoint>, private val size: IntSize) {
    private val minX = points.minOfOrNull { it.x } ?: 0.0
    private val maxX = points.maxOfOrNull { it.x } ?: 1.0
    private val minY = points.minOfOrNull { it.y } ?: 0.0
    private val maxY = points.maxOfOrNull { it.y } ?: 1.0
    private val scale = minOf(
        size.width * 0.9 / (maxX - minX).coerceAtLeast(1e-6),
        size.height * 0.9 / (maxY - minY).coerceAtLeast(1e-6),
    )

    fun toScreen(p: MapPoint) = Offset(
        (size.width / 2.0 + (p.x - (minX + maxX) / 2) * scale).toFloat(),
        (size.height / 2.0 - (p.y - (minY + maxY) / 2) * scale).toFloat(),
    )

    fun toMap(o: Offset) = MapPoint(
        (minX + maxX) / 2 + (o.x - size.width / 2.0) / scale,
        (minY + maxY) / 2 - (o.y - size.height / 2.0) / scale,
    )

    /** Metres a pixel spans (a degree of latitude is about 111 km). */
    val metresPerPixel get() = 111_000.0 / scale
}

fun GeometryModel.points(): List<MapPoint> = when (this) {
    is GeometryModel.Point -> listOf(point)
    is GeometryModel.Paths -> paths.flatten()
    is GeometryModel.Polygons -> rings.flatten()
}

fun parseColor(hex: String?): Color =
    hex?.removePrefix("#")?.toLongOrNull(16)?.let { Color(0xFF000000 or it) } ?: Color(0xFF2E7D32)

@Composable
fun MapView(
    modifier: Modifier,
    graphicsLayers: ArcGISMapUiModel,
    events: Flow<ArcGISEvents>,
    interactive: Boolean,
    showControls: Boolean,
    onMapClick: (MapEvent) -> Unit,
) {
    val click = rememberUpdatedState(onMapClick)
    val model = rememberUpdatedState(graphicsLayers)
    val command = graphicsLayers.command
    val drawing = remember(command?.commandKind, command?.commandTarget?.sourceKind, command?.commandTarget?.target) {
        // An edit starts from the feature's own corners and label; the other commands from nothing.
        if (command?.commandKind != CommandKind.Edit) Drawing()
        else Drawing(command.commandTarget.currentGeometry?.points().orEmpty(), graphicsLayers.features.firstOrNull { it.featureId == command.commandTarget.target }?.title.orEmpty())
    }
    // An edit's drawing reports its start, so that its corners can be taken back at once.
    LaunchedEffect(drawing) { if (command?.commandKind == CommandKind.Edit) click.value(ShowLabel(drawing.report(command))) }
    // The tap handler and the event collector outlive a composition: they read the current command's drawing and the view's size.
    val currentDrawing = rememberUpdatedState(drawing)
    val viewSize = remember { ViewSize() }
    LaunchedEffect(Unit) { click.value(MapLoaded(true)) }
    LaunchedEffect(events) {
        events.collect { event ->
            if (event is SourceItemEvent) {
                click.value(captureSection(model.value, viewSize.value, event.target))
                return@collect
            }
            val current = model.value.command ?: return@collect
            val drawing = currentDrawing.value
            when (event) {
                UndoEvent -> drawing.undo()
                RedoEvent -> drawing.redo()
                DeleteEvent -> (current.commandTarget.sourceKind as? NamedSource)?.let { click.value(FeatureEvent(it.name)) }
                else -> return@collect
            }
            click.value(ShowLabel(drawing.report(current)))
        }
    }
    val ground = groundColour(graphicsLayers.baseLayer).copy(alpha = graphicsLayers.baseOpacity.coerceIn(0f, 1f))
    Box(modifier) {
        Canvas(
            Modifier.fillMaxSize().background(Color.White).background(ground).pointerInput(Unit) {
                detectTapGestures { offset ->
                    val current = model.value
                    val projection = MapProjection(current.features.flatMap { it.geometry?.points().orEmpty() }, viewSize.value)
                    current.command?.let { drawingCommand ->
                        val drawing = currentDrawing.value
                        drawing.add(projection.toMap(offset))
                        click.value(ShowLabel(drawing.report(drawingCommand)))
                        return@detectTapGestures
                    }
                    click.value(
                        IdentifyEvent(
                            ScreenPoint(offset.x, offset.y),
                            projection.toMap(offset),
                            current.features.map { it.layerId }.distinct(),
                            projection.metresPerPixel * 5,
                        ),
                    )
                }
            },
        ) {
            val size = IntSize(this.size.width.toInt().coerceAtLeast(1), this.size.height.toInt().coerceAtLeast(1))
            viewSize.value = size
            val projection = MapProjection(graphicsLayers.features.flatMap { it.geometry?.points().orEmpty() }, size)
            graphicsLayers.features.forEach { feature ->
                val opacity = (graphicsLayers.opacities[feature.layerId] ?: 1f).coerceIn(0f, 1f)
                val colour = parseColor(graphicsLayers.colors[feature.featureId] ?: graphicsLayers.colors[feature.layerId]).copy(alpha = opacity)
                when (val geometry = feature.geometry) {
                    is GeometryModel.Polygons -> geometry.rings.forEach { ring ->
                        val path = Path()
                        ring.forEachIndexed { i, p -> projection.toScreen(p).let { if (i == 0) path.moveTo(it.x, it.y) else path.lineTo(it.x, it.y) } }
                        path.close()
                        drawPath(path, colour.copy(alpha = 0.35f * opacity))
                        drawPath(path, colour, style = Stroke(width = 2f))
                    }
                    is GeometryModel.Paths -> geometry.paths.forEach { line ->
                        line.zipWithNext { a, b -> drawLine(colour, projection.toScreen(a), projection.toScreen(b), 2f) }
                    }
                    is GeometryModel.Point -> drawCircle(colour, 6f, projection.toScreen(geometry.point))
                    null -> {}
                }
            }
            drawing.points.map(projection::toScreen).let { corners ->
                corners.zipWithNext { a, b -> drawLine(Color.Red, a, b, 3f) }
                if (corners.size > 2) drawLine(Color.Red, corners.last(), corners.first(), 1f)
                corners.forEach { drawCircle(Color.Red, 4f, it) }
            }
        }
        if (command != null && command.withLabel) {
            Column(Modifier.padding(8.dp).background(Color.White.copy(alpha = 0.9f)).padding(8.dp)) {
                OutlinedTextField(drawing.label, { drawing.label = it; click.value(ShowLabel(drawing.report(command))) }, label = { Text("Navn") })
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.padding(top = 6.dp)) {
                    COLOURS.forEach { hex ->
                        Box(
                            Modifier.size(24.dp).background(parseColor(hex)).clickable {
                                drawing.colour = hex
                                click.value(ShowLabel(drawing.report(command)))
                            },
                        )
                    }
                }
            }
        }
    }
}

/** The view's size as last drawn. */
private class ViewSize(var value: IntSize = IntSize(1, 1))

private val COLOURS = listOf("#1565C0", "#6A1B9A", "#EF6C00", "#C62828", "#2E7D32", "#F9A825")

/** Each base map's plain ground: Topografisk (the default) light green, Gråtone grey, Flyfoto earth brown. */
fun groundColour(baseLayer: String): Color = when (baseLayer) {
    "Gråtone" -> Color(0xFFDDDDDD)
    "Flyfoto" -> Color(0xFF6E6150)
    else -> Color(0xFFE8F0E0)
}

/** The shape being drawn (its corners, and those taken back), and the label and colour given to it. */
class Drawing(corners: List<MapPoint> = emptyList(), label: String = "") {
    var points by mutableStateOf(corners)
        private set
    private var undone = listOf<MapPoint>()
    var label by mutableStateOf(label)
    var colour by mutableStateOf("")

    fun add(point: MapPoint) {
        points = points + point
        undone = emptyList()
    }

    fun undo() {
        points.lastOrNull()?.let { last ->
            points = points.dropLast(1)
            undone = undone + last
        }
    }

    fun redo() {
        undone.lastOrNull()?.let { point ->
            undone = undone.dropLast(1)
            points = points + point
        }
    }

    /** The command with the drawn shape (a polygon from three corners on) and what can be done next. */
    fun report(command: CommandRequest): CommandRequest {
        val shape = if (points.size >= 3) GeometryModel.Polygons(listOf(points)) else null
        val styled = label.isNotBlank() || colour.isNotBlank()
        return command.copy(
            commandTarget = command.commandTarget.copy(currentGeometry = shape ?: command.commandTarget.currentGeometry),
            itemState = EditState(
                featureId = command.commandTarget.target,
                canSave = shape != null || (styled && command.commandKind == CommandKind.Edit) ||
                    (command.commandKind == CommandKind.Add && command.commandTarget.currentGeometry != null),
                label = listOf(label.trim(), colour).filter(String::isNotBlank).joinToString(" "),
                canUndo = points.isNotEmpty(),
                canRedo = undone.isNotEmpty(),
                canDelete = command.commandKind == CommandKind.Edit,
            ),
        )
    }
}

/** The map section for the report [target]: the map drawn to map_section.png, in a folder of its own. */
fun captureSection(model: ArcGISMapUiModel, size: IntSize, target: LayerType): AttachmentEvent {
    val file = kotlin.io.path.createTempDirectory("map_section").resolve("map_section.png").toFile()
    file.writeBytes(capture(model, size))
    return AttachmentEvent(file.readBytes(), target, file.absolutePath)
}

/** The map's features drawn as on the canvas, as PNG bytes of [size]. */
fun capture(model: ArcGISMapUiModel, size: IntSize): ByteArray {
    val image = java.awt.image.BufferedImage(size.width, size.height, java.awt.image.BufferedImage.TYPE_INT_RGB)
    val projection = MapProjection(model.features.flatMap { it.geometry?.points().orEmpty() }, size)
    image.createGraphics().apply {
        color = java.awt.Color(groundColour(model.baseLayer).toArgb() and 0xFFFFFF)
        fillRect(0, 0, size.width, size.height)
        model.features.forEach { feature ->
            color = java.awt.Color(parseColor(model.colors[feature.featureId] ?: model.colors[feature.layerId]).toArgb() and 0xFFFFFF)
            feature.geometry?.points()?.map(projection::toScreen)?.let { corners ->
                drawPolygon(corners.map { it.x.toInt() }.toIntArray(), corners.map { it.y.toInt() }.toIntArray(), corners.size)
            }
        }
        dispose()
    }
    return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
}
