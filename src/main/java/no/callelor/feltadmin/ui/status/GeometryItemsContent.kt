/*
 * Renders one list entry as a numbered timeline marker. It picks the `Row` at `index` and draws
 * `TimelineMarker.DrawMarker` with the shared `style`. The marker's content is a
 * `GeometryMarkerContent` built from the colour, both handlers, the row and the full geometry
 * list.
 */
package no.callelor.feltadmin.ui.status

import androidx.compose.b.f.c_2
import androidx.compose.d.s
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.table.model.Row
import no.callelor.feltadmin.ui.timeline.marker.TimelineMarker
import no.callelor.feltadmin.ui.timeline.marker.TimelineState

class GeometryItemsContent(
    private val items: List<Row>,
    private val style: TimelineState,
    private val color: Long,
    private val onClick: (JobId, GeometriesModel) -> Unit,
    private val geometries: List<GeometriesModel>,
    private val onAction: (JobId, GeometriesModel) -> Unit
) : (c_2, Int, s, Int) -> Unit {

    override fun invoke(scope: c_2, index: Int, composer: s, changed: Int) {
        var dirty = changed
        // When bits `0x6` are clear, the caller gave no state for `scope`, so `0x4` or `0x2` is
        // set from `composer.b(scope)`. Bits `0x30` get the same treatment for `index` below.
        if ((changed and 0x6) == 0) {
            dirty = dirty or if (composer.b(scope)) 0x4 else 0x2
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.d(index)) 0x20 else 0x10
        }
        if (composer.a((dirty and 0x93) != 0x92, dirty and 0x1)) {
            // `index` must lie within `items`; an index outside it throws before anything is
            // drawn.
            val item = items[index] as Row
            val itemDirty = (0xe and dirty) or (0x70 and dirty)
            composer.b(684652004)
            TimelineMarker.DrawMarker(
                scope,
                style,
                index + 1,
                null,
                androidx.compose.d.d.j_2.a(
                    -505793522,
                    true,
                    GeometryMarkerContent(color, onClick, item, geometries, onAction),
                    composer,
                    54
                ),
                composer,
                0x6000 or (0xe and itemDirty) or (TimelineState.VISIBLE_COUNT shl 3),
                0x4
            )
            composer.h()
        } else {
            composer.m()
        }
    }
}
