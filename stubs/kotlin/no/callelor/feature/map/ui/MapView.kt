/*
 * Stand-in for the map library's map view (its ArcGIS renderer is not rebuilt): draws the map
 * model's features as plain shapes on a Compose canvas, fitted to the view, in their layer's
 * colour, on a plain ground whose shade follows the base layer's opacity. It reports itself loaded
 * when shown, and turns a click into an identify request at that map point.
 */
package no.callelor.feature.map.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.common.model.map.ArcGISMapUiModel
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
    LaunchedEffect(Unit) { click.value(MapLoaded(true)) }
    LaunchedEffect(events) { events.collect { } }
    var size = IntSize(1, 1)
    val ground = Color(0xFFE8F0E0).copy(alpha = graphicsLayers.baseOpacity.coerceIn(0f, 1f))
    Canvas(
        modifier.background(Color.White).background(ground).pointerInput(Unit) {
            detectTapGestures { offset ->
                val current = model.value
                val projection = MapProjection(current.features.flatMap { it.geometry?.points().orEmpty() }, size)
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
        size = IntSize(this.size.width.toInt().coerceAtLeast(1), this.size.height.toInt().coerceAtLeast(1))
        val projection = MapProjection(graphicsLayers.features.flatMap { it.geometry?.points().orEmpty() }, size)
        graphicsLayers.features.forEach { feature ->
            val colour = parseColor(graphicsLayers.colors[feature.featureId] ?: graphicsLayers.colors[feature.layerId])
            when (val geometry = feature.geometry) {
                is GeometryModel.Polygons -> geometry.rings.forEach { ring ->
                    val path = Path()
                    ring.forEachIndexed { i, p -> projection.toScreen(p).let { if (i == 0) path.moveTo(it.x, it.y) else path.lineTo(it.x, it.y) } }
                    path.close()
                    drawPath(path, colour.copy(alpha = 0.35f))
                    drawPath(path, colour, style = Stroke(width = 2f))
                }
                is GeometryModel.Paths -> geometry.paths.forEach { line ->
                    line.zipWithNext { a, b -> drawLine(colour, projection.toScreen(a), projection.toScreen(b), 2f) }
                }
                is GeometryModel.Point -> drawCircle(colour, 6f, projection.toScreen(geometry.point))
                null -> {}
            }
        }
    }
}
