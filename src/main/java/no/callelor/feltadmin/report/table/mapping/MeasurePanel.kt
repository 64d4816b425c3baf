/*
 * Renders a report table as an outer box that holds a horizontally scrolled inner box with a
 * reorderable lazy list, plus two scrollbars. Content resolves its optional colour and callbacks
 * from the defaults bitmask. It caches derived values (the scrollbar flag, column widths, the move
 * wrapper, a coroutine scope, a ReorderState and the list content) so each is rebuilt only when
 * its inputs change, then hands the list content to buildItems. buildItems emits one section item,
 * one item per table row and one footer item, in that order; renderSections and renderFooter draw
 * the first and last. ContentUpdate re-enters Content with the resolved values when the scope
 * registered at Content's end calls it.
 */
@file:Suppress("UNCHECKED_CAST")

package no.callelor.feltadmin.report.table.mapping

import androidx.compose.b.bC
import androidx.compose.b.bH
import androidx.compose.b.e.A
import androidx.compose.b.e.B
import androidx.compose.b.e.aT
import androidx.compose.b.e.bo
import androidx.compose.b.e.x
import androidx.compose.b.f.G
import androidx.compose.d.aR
import androidx.compose.d.ab
import androidx.compose.d.bs
import androidx.compose.d.cB
import androidx.compose.d.ci
import androidx.compose.d.cw
import androidx.compose.material3.dJ
import androidx.compose.ui.A_2
import androidx.compose.ui.s_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import no.callelor.common.model.map.GeometriesModel
import no.callelor.design.ui.components.layout.LazyListModifiers
import no.callelor.design.ui.components.layout.Scaling
import no.callelor.design.ui.components.scrollbar.Scrollbars
import no.callelor.design.ui.components.theme.AppTheme
import no.callelor.feltadmin.app.LayerRef
import no.callelor.feltadmin.app.ui.report.model.ReportTable
import no.callelor.feltadmin.app.ui.report.model.SortSpec
import no.callelor.feltadmin.app.ui.report.model.TableRow
import no.callelor.feltadmin.app.ui.report.table.reorder.ReorderState
import no.callelor.feltadmin.app.ui.report.table.reorder.ReorderableList

/**
 * Called from the lambda registered at the end of Content. It forwards every argument unchanged
 * except that bit 0 of changed is set, which lets Content take the branch that keeps the passed
 * values instead of reapplying defaults; force is not forwarded.
 */
private fun ContentUpdate(
    modifier: A_2,
    table: ReportTable,
    listState: G,
    horizontalScrollState: bH,
    contentColor: Long,
    onSort: Function1<SortSpec, Unit>?,
    onGeometrySelectedA: Function2<LayerRef, GeometriesModel, Unit>?,
    onGeometrySelectedB: Function2<LayerRef, GeometriesModel, Unit>?,
    onFilterChanged: Function2<Int, String, Unit>?,
    onRowMoved: Function2<Int, Int, Unit>?,
    onColumnResized: Function2<String, Float, Any>?,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: androidx.compose.d.s,
    force: Int
) {
    Content(
        modifier, table, listState, horizontalScrollState, contentColor, onSort, onGeometrySelectedA,
        onGeometrySelectedB, onFilterChanged, onRowMoved, onColumnResized, composer, bs.a(changed or 1),
        bs.a(changed1), defaults
    )
}

/**
 * Each parameter owns a three-bit slot in changed: modifier at bits 1–2, table at 4–6, listState
 * at 7–9, horizontalScrollState at 10–12, contentColor at 13–15, and so on up to onRowMoved at
 * 28–30. onColumnResized owns bits 1–3 of changed1. dirty and dirty1 start as copies, and each
 * zero slot is filled from a call on composer. Bits 0x10 to 0x400 of defaults mark contentColor
 * through onColumnResized, in parameter order, as omitted.
 */
fun Content(
    modifier: A_2,
    table: ReportTable,
    listState: G,
    horizontalScrollState: bH,
    contentColor: Long,
    onSort: Function1<SortSpec, Unit>?,
    onGeometrySelectedA: Function2<LayerRef, GeometriesModel, Unit>?,
    onGeometrySelectedB: Function2<LayerRef, GeometriesModel, Unit>?,
    onFilterChanged: Function2<Int, String, Unit>?,
    onRowMoved: Function2<Int, Int, Unit>?,
    onColumnResized: Function2<String, Float, Any>?,
    parentComposer: androidx.compose.d.s,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val composer = parentComposer.c(-518327788)
    var dirty = changed
    var dirty1 = changed1
    var color = contentColor
    var sortHandler = onSort
    var geometryHandlerA = onGeometrySelectedA
    var geometryHandlerB = onGeometrySelectedB
    var filterHandler = onFilterChanged
    var moveHandler = onRowMoved
    var resizeHandler = onColumnResized
    if ((changed and 6) == 0) {
        dirty = dirty or if (composer.b(modifier)) 4 else 2
    }
    if ((changed and 0x30) == 0) {
        // For table, bit 0x40 in changed picks which of composer.b or composer.c judges the value;
        // a true result writes 32 into the slot, otherwise 16.
        dirty = dirty or if (if ((changed and 0x40) == 0) composer.b(table) else composer.c(table)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.b(listState)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composer.b(horizontalScrollState)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if ((defaults and 0x10) == 0 && composer.a(color)) 16384 else 8192
    }
    // An omitted parameter gets both low bits of its slot set; for onSort, 196608 is 0x30000. Its
    // slot therefore never equals the single-bit code (131072 for onSort) that the later
    // invalidation checks test for.
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or if (composer.c(sortHandler)) 131072 else 65536
    }
    if ((defaults and 0x40) != 0) {
        dirty = dirty or 1572864
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or if (composer.c(geometryHandlerA)) 1048576 else 524288
    }
    if ((defaults and 0x80) != 0) {
        dirty = dirty or 12582912
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or if (composer.c(geometryHandlerB)) 8388608 else 4194304
    }
    if ((defaults and 0x100) != 0) {
        dirty = dirty or 100663296
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or if (composer.c(filterHandler)) 67108864 else 33554432
    }
    if ((defaults and 0x200) != 0) {
        dirty = dirty or 805306368
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or if (composer.c(moveHandler)) 536870912 else 268435456
    }
    // onColumnResized is the eleventh parameter and spills into changed1, whose slot uses the same
    // 2/4/6 codes at bits 1–2.
    if ((defaults and 0x400) != 0) {
        dirty1 = dirty1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = dirty1 or if (composer.c(resizeHandler)) 4 else 2
    }
    // Skip recomposition when none of the inputs changed
    if (composer.a((dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2, dirty and 1)) {
        // The condition given to composer.a is false only when bit 0 of dirty is clear, dirty
        // masked by 0x12492493 equals 306783378 (every slot holds its low code 2, 16, 128 …
        // 0x10000000), and dirty1's slot holds 2. In that case control goes to composer.m() in the
        // else branch.
        composer.j()
        // With bit 0 of changed set (the ContentUpdate path) and composer.d() false, the passed
        // values are kept. Only the colour slot is cleared when its default was used, so the
        // colour test in contentInvalid falls back to composer.a(color).
        if ((changed and 1) != 0 && !composer.d()) {
            composer.m()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
        } else {
            // Otherwise defaults are applied: colour comes from dJ, onSort and onGeometrySelectedA
            // become null, and the other four callbacks become the no-op functions below. Because
            // onRowMoved defaults to a no-op rather than null, invokeZeroBased always has a
            // function to call when the caller omits it.
            if ((defaults and 0x10) != 0) {
                color = dJ.a(composer, dJ.b).p()
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                sortHandler = null
            }
            if ((defaults and 0x40) != 0) {
                geometryHandlerA = null
            }
            if ((defaults and 0x80) != 0) {
                // A cached read is compared with the sentinel from androidx.compose.d.t.a(), and
                // only on that sentinel is a new handler built and stored. Cache reads in Content
                // must keep their order, since each cast assumes the read returns what that same
                // site stored.
                val cached = composer.s()
                geometryHandlerB = if (cached == androidx.compose.d.t.a()) {
                    val handler: Function2<LayerRef, GeometriesModel, Unit> =
                        { layer, model -> onGeometrySelected(layer, model) }
                    composer.a(handler)
                    handler
                } else {
                    cached as Function2<LayerRef, GeometriesModel, Unit>
                }
            }
            if ((defaults and 0x100) != 0) {
                val cached = composer.s()
                filterHandler = if (cached == androidx.compose.d.t.a()) {
                    val handler: Function2<Int, String, Unit> = { index, label -> onLabelChanged(index, label) }
                    composer.a(handler)
                    handler
                } else {
                    cached as Function2<Int, String, Unit>
                }
            }
            if ((defaults and 0x200) != 0) {
                val cached = composer.s()
                moveHandler = if (cached == androidx.compose.d.t.a()) {
                    val handler: Function2<Int, Int, Unit> = { from, to -> onPositionChanged(from, to) }
                    composer.a(handler)
                    handler
                } else {
                    cached as Function2<Int, Int, Unit>
                }
            }
            if ((defaults and 0x400) != 0) {
                val cached = composer.s()
                resizeHandler = if (cached == androidx.compose.d.t.a()) {
                    val handler: Function2<String, Float, Any> = { key, value -> onValueChanged(key, value) }
                    composer.a(handler)
                    handler
                } else {
                    cached as Function2<String, Float, Any>
                }
            }
        }
        composer.k()
        // The widths 200 and 64 pass through Scaling.scaledDp and become the fallback widths in
        // toFloatValues. A change in either one also rebuilds the cached width factory.
        val defaultColumnWidth = Scaling.scaledDp(androidx.compose.ui.x.g.c(200.0F), composer, 6)
        val compactColumnWidth = Scaling.scaledDp(androidx.compose.ui.x.g.c(64.0F), composer, 6)
        val outerModifier = bo.a(bo.a(modifier, 0.0F, 1), null as androidx.compose.ui.h_2?, false, 3)

        // Outer box holding the table and its scrollbars
        val outerPolicy = x.a(androidx.compose.ui.f_2.a(), false)
        // These steps open the outer box. The same sequence repeats for the inner box and for the
        // column in renderSections.
        val outerKeyHash = java.lang.Long.hashCode(androidx.compose.d.m.b(composer, 0))
        val outerLocals = composer.t()
        val outerMaterialized = s_2.a(composer, outerModifier)
        val outerFactory = androidx.compose.ui.o.j_2.a()
        if (composer.a() !is androidx.compose.d.c_2) {
            androidx.compose.d.m.a()
        }
        // Everything emitted between composer.o() here and the composer.q() after the horizontal
        // scrollbar belongs to the outer box: the inner box and both scrollbars.
        composer.o()
        if (composer.b()) {
            composer.a(outerFactory)
        } else {
            composer.p()
        }
        cB.a(composer, outerPolicy, androidx.compose.ui.o.j_2.e())
        cB.a(composer, outerLocals, androidx.compose.ui.o.j_2.d())
        cB.a(composer, outerKeyHash, androidx.compose.ui.o.j_2.f())
        cB.a(composer, androidx.compose.ui.o.j_2.g())
        cB.a(composer, outerMaterialized, androidx.compose.ui.o.j_2.c())
        val outerBoxScope: A = B.a

        // The scrollbar flag is rebuilt when the table slot holds 32, or when bit 0x40 is set and
        // composer.c(table) is true. Its value reads listState and table through hasFewerItems.
        val scrollbarInvalid = (dirty and 0x70) == 32 || (dirty and 0x40) != 0 && composer.c(table)
        val cachedScrollbarState = composer.s()
        val showScrollbar: cw = if (!scrollbarInvalid && cachedScrollbarState != androidx.compose.d.t.a()) {
            cachedScrollbarState as cw
        } else {
            val derived = ci.a({ hasFewerItems(listState, table) })
            composer.a(derived)
            derived
        }

        // table.columns is the only key handed to the width call with the cached factory.
        // widthsInvalid also rebuilds the factory when either scaled fallback width changes.
        val widthInputs = arrayOf<Any?>(table.columns)
        val widthsInvalid = ((dirty and 0x70) == 32 || (dirty and 0x40) != 0 && composer.c(table)) or
            composer.a(compactColumnWidth) or composer.a(defaultColumnWidth)
        val cachedWidthsFactory = composer.s()
        val widthsFactory: Any? = if (!widthsInvalid && cachedWidthsFactory != androidx.compose.d.t.a()) {
            cachedWidthsFactory
        } else {
            val factory: Function0<aR> = { toFloatValues(table, compactColumnWidth, defaultColumnWidth) }
            // Stored as a remembered value, not as a node factory
            composer.a(factory as Any)
            factory
        }
        // columnWidthsState itself goes to the header row. columnWidths, read from it here as a
        // List<Float>, goes to the filter, body and footer rows.
        val columnWidthsState =
            androidx.compose.d.f.b_2.a(widthInputs, widthsFactory as Function0<aR>, composer, 0) as aR
        val columnWidths = columnWidthsState.b() as List<Float>

        // Inner box scrolled horizontally
        val innerModifier = bC.b(bo.a(A_2.b, 0.0F, 1), horizontalScrollState, false, null, false, 14)
        val innerPolicy = x.a(androidx.compose.ui.f_2.a(), false)
        val innerKeyHash = java.lang.Long.hashCode(androidx.compose.d.m.b(composer, 0))
        val innerLocals = composer.t()
        val innerMaterialized = s_2.a(composer, innerModifier)
        val innerFactory = androidx.compose.ui.o.j_2.a()
        if (composer.a() !is androidx.compose.d.c_2) {
            androidx.compose.d.m.a()
        }
        // The inner box stays open until after the footer overlay, so that overlay sits inside the
        // horizontally scrolled box together with the list.
        composer.o()
        if (composer.b()) {
            composer.a(innerFactory)
        } else {
            composer.p()
        }
        cB.a(composer, innerPolicy, androidx.compose.ui.o.j_2.e())
        cB.a(composer, innerLocals, androidx.compose.ui.o.j_2.d())
        cB.a(composer, innerKeyHash, androidx.compose.ui.o.j_2.f())
        cB.a(composer, androidx.compose.ui.o.j_2.g())
        cB.a(composer, innerMaterialized, androidx.compose.ui.o.j_2.c())
        val innerBoxScope: A = B.a

        // The move wrapper is rebuilt only when onRowMoved's slot holds 0x20000000, its code 4
        // shifted to bits 28–30. It captures moveHandler as it was when the wrapper was created.
        val moveInvalid = (dirty and 0x70000000) == 536870912
        val cachedMove = composer.s()
        val zeroBasedMove: Function2<Int, Int, Unit> =
            if (!moveInvalid && cachedMove != androidx.compose.d.t.a()) {
                cachedMove as Function2<Int, Int, Unit>
            } else {
                val rowMoved = moveHandler
                val handler: Function2<Int, Int, Unit> = { from, to -> invokeZeroBased(rowMoved, from, to) }
                composer.a(handler)
                handler
            }

        // Shifting dirty right by 6 moves listState's slot from bits 7–9 down to bits 1–3, where
        // reorderInvalid tests it against the 2/4/6 codes.
        val stateFlags = 0xe and (dirty shr 6)
        val cachedScope = composer.s()
        // The coroutine scope is created once and never rebuilt, because only the sentinel is
        // checked; each new ReorderState reuses it.
        val coroutineScope: CoroutineScope = if (cachedScope == androidx.compose.d.t.a()) {
            val created = ab.a(EmptyCoroutineContext, composer)
            composer.a(created)
            created
        } else {
            cachedScope as CoroutineScope
        }
        // ReorderState is rebuilt when listState or the move wrapper differs, keeping it bound to
        // the list it drives and the current callback.
        val reorderInvalid = ((stateFlags and 0xe) xor 6) > 4 && composer.b(listState) || (stateFlags and 6) == 4 ||
            moveInvalid
        val cachedReorder = composer.s()
        val reorderState: ReorderState = if (!reorderInvalid && cachedReorder != androidx.compose.d.t.a()) {
            cachedReorder as ReorderState
        } else {
            val created = ReorderState(listState, coroutineScope, zeroBasedMove)
            composer.a(created)
            created
        }

        // The flags 6 or (0x70 and (dirty shr 3)) mark the first argument's slot and move
        // listState's slot from bits 7–9 to bits 4–6, the callee's second parameter. The same
        // shift goes to ReorderableLazyColumn and the vertical scrollbar, where listState is also
        // second.
        val listModifier = LazyListModifiers.withListState(
            bo.a(A_2.b, 0.0F, 1), listState, null, composer, 6 or (0x70 and (dirty shr 3)), 2
        )
        val startPadding = androidx.compose.ui.x.g.c(16.0F)
        val endPadding = androidx.compose.ui.x.g.c(16.0F)
        // Leave room for the overlaid footer while the list scrolls
        val bottomPadding = if (showScrollbar.b() as Boolean && table.footer != null) {
            // Example: with showScrollbar true and a non-null footer, bottomPadding is
            // TableDimensions.footerHeight. With no footer, or with the flag false, it is 0,
            // because the footer is then drawn as the list's last item instead.
            TableDimensions.footerHeight
        } else {
            androidx.compose.ui.x.g.c(0.0F)
        }
        // Start and end padding are 16 each, and the top stays 0.
        val contentPadding = aT.a(startPadding, 0.0F, endPadding, bottomPadding, 2)
        val reorderable = table.isReorderable

        // listContent captures table, both width forms, colour, reorderState and every callback
        // except onRowMoved. It is rebuilt when any of their slots reports its change code, or
        // when a composer comparison on columnWidthsState, columnWidths or reorderState is true.
        // The move path reaches rows only through reorderState.
        val contentInvalid = ((dirty and 0x70) == 32 || (dirty and 0x40) != 0 && composer.c(table)) or
            composer.b(columnWidthsState) or
            (((dirty and 0xe000) xor 0x6000) > 16384 && composer.a(color) || (dirty and 0x6000) == 16384) or
            ((dirty and 0x70000) == 131072) or
            ((dirty1 and 0xe) == 4) or
            composer.b(columnWidths) or
            ((dirty and 0xe000000) == 67108864) or
            composer.c(reorderState) or
            ((dirty and 0x380000) == 1048576) or
            ((dirty and 0x1c00000) == 8388608)
        val cachedContent = composer.s()
        val listContent: Function1<androidx.compose.b.f.B, Unit> =
            if (!contentInvalid && cachedContent != androidx.compose.d.t.a()) {
                cachedContent as Function1<androidx.compose.b.f.B, Unit>
            } else {
                val rowColor = color
                val sortCallback = sortHandler
                val resizeCallback = resizeHandler
                val filterCallback = filterHandler
                val geometryCallbackA = geometryHandlerA
                val geometryCallbackB = geometryHandlerB
                val content: Function1<androidx.compose.b.f.B, Unit> = { lazyScope ->
                    buildItems(
                        table, columnWidthsState, rowColor, sortCallback, resizeCallback, columnWidths,
                        filterCallback, reorderState, geometryCallbackA, geometryCallbackB, showScrollbar, lazyScope
                    )
                }
                composer.a(content)
                content
            }
        // reorderable comes from table.isReorderable and is passed beside reorderState, which is
        // built whether or not the table allows reordering.
        ReorderableList.ReorderableLazyColumn(
            listModifier, listState, contentPadding, reorderState, reorderable, listContent, composer,
            0x70 and (dirty shr 3), 0
        )
        // The overlay here and renderFooter test the same showScrollbar value with opposite
        // outcomes, so table.footer appears here when the value is true and as the last list item
        // when it is false. FooterRow's flags move the colour slot from bits 13–15 to bits 7–9,
        // its third parameter.
        if (showScrollbar.b() as Boolean) {
            composer.b(571916117)
            val footerModifier = aT.a(A_2.b, androidx.compose.ui.x.g.c(16.0F), 0.0F, 2)
            TableRows.FooterRow(
                innerBoxScope.a(footerModifier, androidx.compose.ui.f_2.g()), columnWidths, color, table.footer,
                composer, 0x380 and (dirty shr 6)
            )
            composer.h()
        } else {
            composer.b(572228442)
            composer.h()
        }
        // This closes the inner box. The scrollbars that follow belong to the outer box only.
        composer.q()

        // The vertical scrollbar is emitted only while showScrollbar is true. Its modifier is
        // given TableDimensions.headerHeight and AppTheme.smallPadding through aT.a.
        if (showScrollbar.b() as Boolean) {
            composer.b(2147319803)
            val scrollbarModifier = outerBoxScope.a(A_2.b, androidx.compose.ui.f_2.f())
            val headerHeight = TableDimensions.headerHeight
            Scrollbars.VerticalScrollbar(
                bo.a(
                    aT.a(scrollbarModifier, 0.0F, headerHeight, 0.0F, AppTheme.smallPadding, 5),
                    null as androidx.compose.ui.h_2?, false, 3
                ),
                listState, false, composer, 0x70 and (dirty shr 3), 4
            )
            composer.h()
        } else {
            composer.b(-2147285196)
            composer.h()
        }
        // The horizontal scrollbar has no condition and is emitted on every run of the body. Its
        // flags move horizontalScrollState's slot from bits 10–12 down to bits 4–6.
        val horizontalBarModifier = bo.a(outerBoxScope.a(A_2.b, androidx.compose.ui.f_2.g()), 0.0F, 1)
        val barStartPadding = AppTheme.smallPadding
        Scrollbars.HorizontalScrollbar(
            aT.a(horizontalBarModifier, barStartPadding, 0.0F, AppTheme.smallPadding, 0.0F, 10),
            horizontalScrollState, false, composer, 0x70 and (dirty shr 6), 4
        )
        composer.q()
    } else {
        composer.m()
    }
    // When a scope is returned, it gets a lambda that calls ContentUpdate with the original
    // changed, changed1 and defaults but with the resolved colour and callbacks, so a later run
    // receives the values chosen here.
    val endScope = composer.l()
    if (endScope != null) {
        val finalColor = color
        val finalSort = sortHandler
        val finalGeometryA = geometryHandlerA
        val finalGeometryB = geometryHandlerB
        val finalFilter = filterHandler
        val finalMove = moveHandler
        val finalResize = resizeHandler
        endScope.a { nextComposer: androidx.compose.d.s, force: Int ->
            ContentUpdate(
                modifier, table, listState, horizontalScrollState, finalColor, finalSort, finalGeometryA,
                finalGeometryB, finalFilter, finalMove, finalResize, changed, changed1, defaults, nextComposer, force
            )
        }
    }
}

// Default no-op callbacks
private fun onGeometrySelected(layer: LayerRef, model: GeometriesModel) {
}

private fun onLabelChanged(index: Int, label: String) {
}

private fun onPositionChanged(from: Int, to: Int) {
}

private fun onValueChanged(key: String, value: Float) {
}

/**
 * Example: if the list reached through listState.i().a() holds 12 entries and table.itemCount is
 * 40, the result is true, and both the vertical scrollbar and the footer overlay appear. With 40
 * or more entries the result is false.
 */
private fun hasFewerItems(listState: G, table: ReportTable): Boolean {
    return listState.i().a().size < table.itemCount
}

/**
 * A column keeps its own width when one is set; otherwise compact columns take compactWidth and
 * the rest take defaultWidth. Example: widths null (compact), 120 and null, with compactWidth 64
 * and defaultWidth 200, give 64, 120, 200. No columns give an empty list.
 */
private fun toFloatValues(table: ReportTable, compactWidth: Float, defaultWidth: Float): aR {
    val widths = table.columns.map { column ->
        column.width ?: if (column.isCompact) compactWidth else defaultWidth
    }
    return ci.a(widths.toList(), null, 2, null)
}

// Converts the list's positions, which include the header item, to row indices
private fun invokeZeroBased(function: Function2<Int, Int, Unit>?, from: Int, to: Int) {
    // Example: a drag from list position 3 to 5 reaches the callback as 2 to 4. function must be
    // non-null when a move happens, because !! throws on null.
    function!!.invoke(from - 1, to - 1)
}

/**
 * Draws list item 0: a column holding the header row and, only when table.hasFilterRow is true,
 * the filter row. index is not read, since this item is emitted once.
 */
private fun renderSections(
    table: ReportTable,
    columnWidthsState: aR,
    contentColor: Long,
    onSort: Function1<SortSpec, Unit>?,
    onColumnResized: Function2<String, Float, Any>?,
    columnWidths: List<Float>,
    onFilterChanged: Function2<Int, String, Unit>?,
    itemScope: androidx.compose.b.f.c_2,
    index: Int,
    composer: androidx.compose.d.s,
    changed: Int
) {
    // composer.a receives false only when the bits 0x81 of changed equal 128; composer.m() then
    // runs instead of the column.
    if (composer.a((changed and 0x81) != 128, changed and 1)) {
        val columnModifier = A_2.b
        val columnPolicy = androidx.compose.b.e.G.a(
            androidx.compose.b.e.a.c(), androidx.compose.ui.f_2.m(), composer, 0
        )
        val keyHash = java.lang.Long.hashCode(androidx.compose.d.m.b(composer, 0))
        val locals = composer.t()
        val materialized = s_2.a(composer, columnModifier)
        val nodeFactory = androidx.compose.ui.o.j_2.a()
        if (composer.a() !is androidx.compose.d.c_2) {
            androidx.compose.d.m.a()
        }
        composer.o()
        if (composer.b()) {
            composer.a(nodeFactory)
        } else {
            composer.p()
        }
        cB.a(composer, columnPolicy, androidx.compose.ui.o.j_2.e())
        cB.a(composer, locals, androidx.compose.ui.o.j_2.d())
        cB.a(composer, keyHash, androidx.compose.ui.o.j_2.f())
        cB.a(composer, androidx.compose.ui.o.j_2.g())
        cB.a(composer, materialized, androidx.compose.ui.o.j_2.c())
        // The header receives columnWidthsState itself together with onColumnResized, while the
        // filter row receives the plain columnWidths list.
        TableRows.HeaderRow(table.columns, columnWidthsState, contentColor, onSort, onColumnResized, composer, 0)
        if (table.hasFilterRow) {
            composer.b(-967736873)
            TableRows.FilterRow(columnWidths, table.filterValues, null, 0.0F, onFilterChanged, contentColor, composer, 0, 12)
            composer.h()
        } else {
            composer.b(-967386108)
            composer.h()
        }
        composer.q()
    } else {
        composer.m()
    }
}

/**
 * Draws the last list item, which holds the footer only while showScrollbar is false. When the
 * flag is true, this item stays empty and Content's overlay shows the footer instead.
 */
private fun renderFooter(
    showScrollbar: cw,
    columnWidths: List<Float>,
    contentColor: Long,
    table: ReportTable,
    itemScope: androidx.compose.b.f.c_2,
    composer: androidx.compose.d.s,
    changed: Int
) {
    if (composer.a((changed and 0x11) != 16, changed and 1)) {
        // The footer is part of the list only while it is not overlaid
        if (!(showScrollbar.b() as Boolean)) {
            composer.b(895539818)
            TableRows.FooterRow(A_2.b, columnWidths, contentColor, table.footer, composer, 6)
            composer.h()
        } else {
            composer.b(895851182)
            composer.h()
        }
    } else {
        composer.m()
    }
}

/**
 * Emits items in a fixed order: one section item at position 0, then rows.size row items, then one
 * footer item. Because rows start at position 1, the move wrapper in Content subtracts 1 from both
 * positions.
 */
private fun buildItems(
    table: ReportTable,
    columnWidthsState: aR,
    contentColor: Long,
    onSort: Function1<SortSpec, Unit>?,
    onColumnResized: Function2<String, Float, Any>?,
    columnWidths: List<Float>,
    onFilterChanged: Function2<Int, String, Unit>?,
    reorderState: ReorderState,
    onGeometrySelectedA: Function2<LayerRef, GeometriesModel, Unit>?,
    onGeometrySelectedB: Function2<LayerRef, GeometriesModel, Unit>?,
    showScrollbar: cw,
    lazyScope: androidx.compose.b.f.B
) {
    androidx.compose.b.f.B.a(
        lazyScope, null, null,
        androidx.compose.d.d.j_2.a(
            194097352, true,
            { itemScope: androidx.compose.b.f.c_2, index: Int, composer: androidx.compose.d.s, changed: Int ->
                renderSections(
                    table, columnWidthsState, contentColor, onSort, onColumnResized, columnWidths, onFilterChanged,
                    itemScope, index, composer, changed
                )
            }
        ) as Function4<androidx.compose.b.f.c_2, Int, androidx.compose.d.s, Int, Unit>,
        3, null
    )
    // rows is read once, and RowKeyProvider, RowContentTypeProvider and RowItemContent all receive
    // this same list, so the item count, keys and content stay aligned.
    val rows = table.rows
    val keyFactory: Function2<Int, TableRow, Any> = { index, row -> itemKey(index, row) }
    lazyScope.a(
        rows.size,
        RowKeyProvider(keyFactory, rows),
        RowContentTypeProvider(rows),
        androidx.compose.d.d.j_2.a(
            2039820996, true,
            RowItemContent(rows, reorderState, contentColor, onGeometrySelectedA, columnWidths, onGeometrySelectedB)
        ) as Function4<androidx.compose.b.f.c_2, Int, androidx.compose.d.s, Int, Unit>
    )
    androidx.compose.b.f.B.a(
        lazyScope, null, null,
        androidx.compose.d.d.j_2.a(
            -971098796, true,
            { itemScope: androidx.compose.b.f.c_2, composer: androidx.compose.d.s, changed: Int ->
                renderFooter(showScrollbar, columnWidths, contentColor, table, itemScope, composer, changed)
            }
        ) as Function3<androidx.compose.b.f.c_2, androidx.compose.d.s, Int, Unit>,
        3, null
    )
}

/**
 * The key ignores index and depends only on the row, so it stays with the row when rows are
 * reordered.
 */
private fun itemKey(index: Int, row: TableRow): Any {
    return row.key
}
