/*
 * Draws one table row as a composable: it builds a modifier, makes it clickable only when a click
 * handler is given, emits a row layout node, and passes the row's cells and the `values` list to
 * `CellRow.draw`. The click and long-click handlers are wrapped in `ItemClickHandler` and
 * `ItemLongClickHandler`. Each wrapper is cached through the composer and rebuilt only when its
 * handler or the row changes. The long click is handed on only when the row's status reports
 * admin.
 */
package no.callelor.feltadmin.ui.status

import androidx.compose.b.Y
import androidx.compose.b.e.a
import androidx.compose.b.e.bj
import androidx.compose.b.e.bo
import androidx.compose.d.H
import androidx.compose.d.cB
import androidx.compose.d.s
import androidx.compose.d.t
import androidx.compose.ui.A_2
import androidx.compose.ui.l.az
import androidx.compose.ui.s_2
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.table.model.Cell
import no.callelor.feltadmin.table.model.Row

/**
 * Content lambda for a single `Row`; `onItemClick` may be null to make the row non-clickable,
 * while `onItemLongClick` is always required but may still be withheld at draw time.
 */
internal class GeometryListContent(
    private val onItemClick: ((JobId, GeometriesModel) -> Unit)?,
    private val item: Row,
    private val values: List<Float>,
    private val onItemLongClick: (JobId, GeometriesModel) -> Unit
) : (s, Int) -> Unit {

    override fun invoke(composer: s, changed: Int) {
        // With `changed` = 2, `(2 and 3)` is 2, so the first argument is false; with `changed` = 1
        // it is true. When `composer.a` returns false, the whole body is skipped and
        // `composer.m()` is called instead.
        if (composer.a((changed and 3) != 2, changed and 1)) {
            composer.b(-1639233916)
            val fillModifier: A_2 = bo.a(A_2.b, 0.0f, 1)
            val clickModifier: A_2
            if (onItemClick != null) {
                // Reuse the remembered callback unless the handler or the row changed.
                val invalid = composer.b(onItemClick) or composer.c(item)
                val remembered = composer.s()
                val callback: Any?
                if (!invalid && remembered !== t.a()) {
                    callback = remembered
                } else {
                    val created = ItemClickHandler(onItemClick, item)
                    // The new wrapper goes to `composer.a` before use; the long-click branch below
                    // follows the same steps.
                    composer.a(created as Any)
                    callback = created
                }
                @Suppress("UNCHECKED_CAST")
                clickModifier = Y.a(fillModifier, false, null, null, null, callback as () -> Unit, 15)
            } else {
                // Without a click handler, `A_2.b` is used as is, so no click behaviour is added
                // through `Y.a`.
                clickModifier = A_2.b
            }
            // `clickModifier` already wraps `fillModifier` when clickable, and is `A_2.b`
            // otherwise; both cases are chained onto `fillModifier` here.
            val modifier: A_2 = fillModifier.a(clickModifier)
            composer.h()

            // Row layout node: measure policy, locals, key hash and modifier.
            val measurePolicy: az = bj.a(a.a(), androidx.compose.ui.f_2.j(), composer, 0)
            val keyHash = androidx.compose.d.m.b(composer, 0).hashCode()
            val localMap: H = composer.t()
            val materialized: A_2 = s_2.a(composer, modifier)
            val factory = androidx.compose.ui.o.j_2.a()
            if (composer.a() !is androidx.compose.d.c_2) {
                androidx.compose.d.m.a()
            }
            composer.o()
            if (composer.b()) {
                composer.a(factory)
            } else {
                composer.p()
            }
            cB.a(composer, measurePolicy, androidx.compose.ui.o.j_2.e())
            cB.a(composer, localMap, androidx.compose.ui.o.j_2.d())
            cB.a(composer, keyHash, androidx.compose.ui.o.j_2.f())
            cB.a(composer, androidx.compose.ui.o.j_2.g())
            cB.a(composer, materialized, androidx.compose.ui.o.j_2.c())

            // The cells are read after the layout node is set up, so they are drawn inside it.
            val cells = item.cells()
            // Keyed on both `onItemLongClick` and `item`, so a new row gets a wrapper bound to
            // that row rather than the previous one.
            val longClickInvalid = composer.b(onItemLongClick) or composer.c(item)
            val rememberedLongClick = composer.s()
            val longClick: Any?
            if (!longClickInvalid && rememberedLongClick !== t.a()) {
                longClick = rememberedLongClick
            } else {
                val created = ItemLongClickHandler(onItemLongClick, item)
                composer.a(created as Any)
                longClick = created
            }
            @Suppress("UNCHECKED_CAST")
            val onLongClick = longClick as () -> Unit
            // The long click is only offered to admins.
            CellRow.draw(
                values,
                cells,
                null,
                0.0f,
                if (item.status().isAdmin()) onLongClick else null,
                composer,
                Cell.STABILITY shl 3,
                12
            )
            composer.q()
        } else {
            composer.m()
        }
    }
}
