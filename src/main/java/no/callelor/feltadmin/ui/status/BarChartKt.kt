/*
 * Draws four pieces of a status table with Compose UI: the column-header bar, the filter row, the
 * footer sum row and a generic row of cells. Each function first merges its caller's `changed`
 * flags into `dirty` by checking every parameter the caller left unmarked. It then either emits
 * its nodes or takes the skip branch, and finally registers a lambda that reruns it with the same
 * arguments. Column widths are pixel floats matched to columns by index in all four functions.
 * drawBars reads them from columnWidths and lets ColumnResizer change them through onWidthChange,
 * while the other functions receive a plain list. drawLegend delegates its cells to drawEntries,
 * and clicks reach callers through invokeItemClick and invokeRowClick.
 */
package no.callelor.feltadmin.ui.status

import androidx.compose.b.Y
import androidx.compose.b.e.A
import androidx.compose.b.e.B
import androidx.compose.b.e.a
import androidx.compose.b.e.aT
import androidx.compose.b.e.bj
import androidx.compose.b.e.bo
import androidx.compose.b.e.x
import androidx.compose.d.aR
import androidx.compose.d.bs
import androidx.compose.d.cB
import androidx.compose.d.c_2
import androidx.compose.d.m
import androidx.compose.d.s
import androidx.compose.d.t
import androidx.compose.material3.dJ
import androidx.compose.ui.A_2
import androidx.compose.ui.f_2
import androidx.compose.ui.o.j_2
import androidx.compose.ui.s_2
import androidx.compose.ui.w.a.M
import androidx.compose.ui.w.ax
import no.callelor.design.compose.ui.modifier.BorderLine
import no.callelor.design.compose.ui.modifier.DensityUtils
import no.callelor.design.compose.ui.modifier.SideBorders
import no.callelor.design.compose.ui.theme.Dimensions
import no.callelor.feltadmin.table.model.Cell
import no.callelor.feltadmin.table.model.CellAction
import no.callelor.feltadmin.table.model.CellContent
import no.callelor.feltadmin.table.model.Color
import no.callelor.feltadmin.table.model.ColumnSpec
import no.callelor.feltadmin.table.model.EmptyRow
import no.callelor.feltadmin.table.model.Filter
import no.callelor.feltadmin.table.model.FilterBase
import no.callelor.feltadmin.table.model.FooterSumRow
import no.callelor.feltadmin.table.model.Header

/**
 * Runs at click time and checks again that the header has a column and that a callback exists, so
 * a header whose column() has since become null does nothing.
 */
private fun invokeItemClick(header: Header, onHeaderClick: ((ColumnSpec) -> Unit)?) {
    val column = header.column()
    if (column != null && onHeaderClick != null) {
        onHeaderClick(column)
    }
}

/**
 * Reports the filter's own columnIndex(), not its position in the filters list, together with the
 * new text. The cast holds because drawRows only calls this from its Filter branch; any other
 * FilterBase would throw ClassCastException.
 */
private fun invokeRowClick(onFilterChange: (Int, String) -> Unit, filter: FilterBase, value: String) {
    onFilterChange((filter as Filter).columnIndex(), value)
}

/**
 * Draws one header row. For each header it draws a box of the column's width holding the title and
 * a trailing strip with the header icon and, for resizable columns, a resize handle. changed holds
 * three bits per parameter (bits 1-3 for headers, 4-6 for columnWidths, and so on), with bit 0
 * kept separate.
 */
fun drawBars(
    headers: List<Header>,
    columnWidths: aR<List<Float>>,
    backgroundColor: Long,
    onHeaderClick: ((ColumnSpec) -> Unit)?,
    onWidthChange: (String, Float) -> Any,
    composer: s,
    changed: Int,
) {
    val current = composer.c(1561189752)
    var dirty = changed
    // For each parameter whose slot in changed is still zero, a check on current fills the slot.
    // It records the upper value (4, 32, 256, 2048, 16384) when the check is true and the lower
    // value (2, 16, 128, 1024, 8192) otherwise. Bit 8 of changed selects which of two checks is
    // used for headers.
    if ((changed and 6) == 0) {
        dirty = dirty or (if (if ((changed and 8) == 0) current.b(headers) else current.c(headers)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (current.b(columnWidths)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (current.a(backgroundColor)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (current.c(onHeaderClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (current.c(onWidthChange)) 16384 else 8192)
    }
    // The mask 0x2493 keeps the lower bit of every slot plus bit 0, and the result equals 9362
    // only when all five slots hold their lower value and bit 0 is clear. For example, dirty =
    // 2+16+128+1024+8192 = 9362 yields false, while a headers slot of 4 yields 9364 and true.
    if (current.a((dirty and 0x2493) != 9362, dirty and 1)) {
        val background = androidx.compose.b.p.a(bo.a(A_2.b, 0.0f, 1), backgroundColor, null, 2)
        val rowModifier = androidx.compose.b.p.a(
            background,
            dJ.a(current, 6).r(),
            androidx.compose.b.k.h_2.a(androidx.compose.ui.x.g.c(32.0f)),
        )
        // Header row node
        val rowPolicy = bj.a(a.a(), f_2.j(), current, 0)
        // The hash, locals and materialized modifier are gathered before the node block and handed
        // to the node by the five cB.a calls below. Every node block in this file uses this same
        // order.
        val rowHash = m.b(current, 0).hashCode()
        val rowLocals = current.t()
        val rowMaterialized = s_2.a(current, rowModifier)
        val rowFactory = j_2.a()
        if (current.a() !is c_2) {
            m.a()
        }
        current.o()
        if (current.b()) {
            current.a(rowFactory)
        } else {
            current.p()
        }
        cB.a(current, rowPolicy, j_2.e())
        cB.a(current, rowLocals, j_2.d())
        cB.a(current, rowHash, j_2.f())
        cB.a(current, j_2.g())
        cB.a(current, rowMaterialized, j_2.c())
        current.b(-995829956)
        headers.forEachIndexed { index, header ->
            val storedWidth = columnWidths.b().getOrNull(index)
            // A header without a stored width, because the list is shorter than headers, falls
            // back to Spacing.defaultColumnWidth() converted to pixels. That keeps every width in
            // pixels, like the stored ones.
            val width: Float
            if (storedWidth == null) {
                // Both branches call current.b with their own fixed number and then h(), so the
                // sequence of calls has the same shape whichever branch runs.
                current.b(769101326)
                val defaultWidth = DensityUtils.toPx(Spacing.defaultColumnWidth(), current, 0)
                current.h()
                width = defaultWidth
            } else {
                current.b(769098257)
                current.h()
                width = storedWidth
            }
            // Reserves 40 dp beside the title when the header has an icon and 16 dp otherwise, and
            // gives the rest to the title. For example, a 120 dp column leaves 80 dp of text width
            // with an icon and 104 dp without one.
            val trailingWidth = if (header.hasIcon()) androidx.compose.ui.x.g.c(40.0f) else androidx.compose.ui.x.g.c(16.0f)
            val textWidth = androidx.compose.ui.x.g.c(DensityUtils.toDp(width, current, 0) - trailingWidth)
            current.b(-995819250)
            val clickModifier: A_2
            // Only headers that have a column and a non-null onHeaderClick get a click modifier;
            // all other headers use A_2.b as is.
            if (header.column() != null && onHeaderClick != null) {
                // The stored callback is reused unless header changed or the onHeaderClick slot of
                // dirty reads 2048, its upper value. In those cases a fresh lambda is stored and
                // used instead.
                val invalid = current.c(header) or ((dirty and 0x1c00) == 2048)
                val remembered = current.s()
                val onClick: () -> Unit
                if (!invalid && remembered !== t.a()) {
                    onClick = remembered as () -> Unit
                } else {
                    val callback: () -> Unit = { invokeItemClick(header, onHeaderClick) }
                    current.a(callback as Any)
                    onClick = callback
                }
                clickModifier = Y.a(A_2.b, false, null, null, null, onClick, 15)
            } else {
                clickModifier = A_2.b
            }
            val cellModifier = A_2.b.a(clickModifier)
            current.h()
            // The box width is the pixel width converted back with DensityUtils.toDp, and its
            // height is Spacing.rowHeight(). The title and the trailing strip use that same
            // height, so all header cells line up.
            val boxModifier = bo.b(bo.a(cellModifier, DensityUtils.toDp(width, current, 0)), Spacing.rowHeight())
            // Cell box node
            val boxPolicy = x.a(f_2.a(), false)
            val boxHash = m.b(current, 0).hashCode()
            val boxLocals = current.t()
            val boxMaterialized = s_2.a(current, boxModifier)
            val boxFactory = j_2.a()
            if (current.a() !is c_2) {
                m.a()
            }
            current.o()
            if (current.b()) {
                current.a(boxFactory)
            } else {
                current.p()
            }
            cB.a(current, boxPolicy, j_2.e())
            cB.a(current, boxLocals, j_2.d())
            cB.a(current, boxHash, j_2.f())
            cB.a(current, j_2.g())
            cB.a(current, boxMaterialized, j_2.c())
            val boxScope: A = B.a
            val title = header.title()
            val titleStyle = ax.a(
                dJ.b(current, 6).o(), 0L, 0L, M.f(), null, null, null, null, 0L, null, null, null, 0L, null, null,
                null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211,
            )
            val boxedWidth = androidx.compose.ui.x.g.d(textWidth)
            // The title is drawn with Color.None and a width of textWidth, which leaves room for
            // the trailing strip beside it.
            StatusBadge.textCell(
                title,
                Color.None,
                null,
                titleStyle,
                boxedWidth,
                Spacing.rowHeight(),
                androidx.compose.ui.x.g.c(0.0f),
                null,
                current,
                14155824,
                4,
            )
            // The trailing strip is exactly trailingWidth wide, the same amount taken off
            // textWidth, so the title and the strip together add up to the column width.
            val iconRowModifier = bo.b(
                bo.a(boxScope.a(A_2.b, f_2.f()), trailingWidth),
                Spacing.rowHeight(),
            )
            // Trailing icon row node
            val iconRowAlignment = f_2.k()
            val iconRowPolicy = bj.a(a.a(), iconRowAlignment, current, 48)
            val iconRowHash = m.b(current, 0).hashCode()
            val iconRowLocals = current.t()
            val iconRowMaterialized = s_2.a(current, iconRowModifier)
            val iconRowFactory = j_2.a()
            if (current.a() !is c_2) {
                m.a()
            }
            current.o()
            if (current.b()) {
                current.a(iconRowFactory)
            } else {
                current.p()
            }
            cB.a(current, iconRowPolicy, j_2.e())
            cB.a(current, iconRowLocals, j_2.d())
            cB.a(current, iconRowHash, j_2.f())
            cB.a(current, j_2.g())
            cB.a(current, iconRowMaterialized, j_2.c())
            StatusIndicator.headerIcon(header, current, Header.stable)
            // Columns marked fixedWidth get no resize handle, so their width can only come from
            // columnWidths or the default.
            if (!header.fixedWidth()) {
                current.b(-973241057)
                // Shifting dirty right by 3 moves the columnWidths slot (0x30) to 0x6 and the
                // onWidthChange slot (0x6000) to 0xc00. Those are the slots of resizeHandle's
                // first and fourth arguments, so both arguments carry what this call already
                // learned about them.
                ColumnResizer.resizeHandle(
                    columnWidths,
                    index,
                    header.title(),
                    onWidthChange,
                    current,
                    (0xe and (dirty shr 3)) or (0x1c00 and (dirty shr 3)),
                )
                current.h()
            } else {
                current.b(-105487390)
                current.h()
            }
            // There is one q() for each node block opened in this iteration: the trailing row
            // first, then the cell box.
            current.q()
            current.q()
        }
        // These calls match, in reverse order, the b(-995829956) made before the loop and the
        // header-row block.
        current.h()
        current.q()
    } else {
        current.m()
    }
    // Let the runtime restart this group on recomposition
    val scope = current.l()
    if (scope != null) {
        // The rerun uses the original changed with bit 0 set, not dirty, so the new run performs
        // the parameter checks again itself.
        scope.a { nextComposer: s, _: Int ->
            drawBars(
                headers,
                columnWidths,
                backgroundColor,
                onHeaderClick,
                onWidthChange,
                nextComposer,
                bs.a(changed or 1),
            )
        }
    }
}

/**
 * Draws one filter row: an empty cell for each EmptyRow and a text field for each Filter, each as
 * wide as the column at the same index. A filter without a stored width uses the default column
 * width.
 */
fun drawRows(
    columnWidths: List<Float>,
    filters: List<FilterBase>,
    textStyle: ax,
    rowHeight: Float,
    onFilterChange: (Int, String) -> Unit,
    backgroundColor: Long,
    composer: s,
    changed: Int,
    defaults: Int,
) {
    val current = composer.c(-422037067)
    var dirty = changed
    var style = textStyle
    var height = rowHeight
    // Uses the same slot scheme as drawBars but with six parameters; here bit 6 of changed selects
    // the check for filters.
    if ((changed and 6) == 0) {
        dirty = dirty or (if (current.b(columnWidths)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) current.b(filters) else current.c(filters)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // A parameter left to its default (bit 4 of defaults for textStyle, bit 8 for rowHeight)
        // gets its lower value without any check.
        dirty = dirty or (if ((defaults and 4) == 0 && current.b(style)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && current.a(height)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (current.c(onFilterChange)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (current.a(backgroundColor)) 131072 else 65536)
    }
    // The mask 0x12493 adds the backgroundColor slot. The value 74898 (0x12492) means all six
    // slots hold their lower value and bit 0 is clear.
    if (current.a((dirty and 0x12493) != 74898, dirty and 1)) {
        // Resolve default arguments
        current.j()
        // When bit 0 of changed is set and current.d() is false, the passed values are kept and
        // only the default slots are cleared. Otherwise omitted parameters get the theme text
        // style and Spacing.filterRowHeight(). Masking with 0x380 or 0x1c00 leaves those slots at
        // zero.
        if ((changed and 1) != 0 && !current.d()) {
            current.m()
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            if ((defaults and 4) != 0) {
                style = dJ.b(current, 6).l()
                dirty = dirty and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                height = Spacing.filterRowHeight()
                dirty = dirty and 0x1c00.inv()
            }
        }
        current.k()
        val rowModifier = bo.a(
            aT.a(androidx.compose.b.p.a(A_2.b, backgroundColor, null, 2), 0.0f, androidx.compose.ui.x.g.c(4.0f), 1),
            0.0f,
            1,
        )
        // Filter row node
        val rowAlignment = f_2.k()
        val rowPolicy = bj.a(a.a(), rowAlignment, current, 48)
        val rowHash = m.b(current, 0).hashCode()
        val rowLocals = current.t()
        val rowMaterialized = s_2.a(current, rowModifier)
        val rowFactory = j_2.a()
        if (current.a() !is c_2) {
            m.a()
        }
        current.o()
        if (current.b()) {
            current.a(rowFactory)
        } else {
            current.p()
        }
        cB.a(current, rowPolicy, j_2.e())
        cB.a(current, rowLocals, j_2.d())
        cB.a(current, rowHash, j_2.f())
        cB.a(current, j_2.g())
        cB.a(current, rowMaterialized, j_2.c())
        val defaultWidth = DensityUtils.toPx(Spacing.defaultColumnWidth(), current, 0)
        current.b(-1517949679)
        filters.forEachIndexed { index, filter ->
            val width = DensityUtils.toDp(columnWidths.getOrNull(index) ?: defaultWidth, current, 0)
            // EmptyRow is compared by equality, as a single placeholder value. It keeps the column
            // filled with an empty text of the same width and height.
            if (filter == EmptyRow) {
                current.b(-1539748336)
                // The flags pass 0x36 for the two literal arguments. They also shift the style
                // slot left by 3 (0x380 to 0x1c00) and the height slot left by 6 (0x1c00 to
                // 0x70000), which lands them on textCell's fourth and sixth arguments.
                StatusBadge.textCell(
                    "",
                    Color.None,
                    null,
                    style,
                    androidx.compose.ui.x.g.d(width),
                    height,
                    0.0f,
                    null,
                    current,
                    0x36 or (0x1c00 and (dirty shl 3)) or (0x70000 and (dirty shl 6)),
                    196,
                )
                current.h()
            } else if (filter is Filter) {
                current.b(-1539393355)
                current.a(-880933553, filter.columnIndex())
                val text = filter.text()
                // The stored text callback is rebuilt when the onFilterChange slot reads 16384,
                // its upper value, or when filter changed; otherwise the stored one is reused.
                val invalid = ((dirty and 0xe000) == 16384) or current.c(filter)
                val remembered = current.s()
                val onValueChange: (String) -> Unit
                if (!invalid && remembered !== t.a()) {
                    onValueChange = remembered as (String) -> Unit
                } else {
                    val callback: (String) -> Unit = { value -> invokeRowClick(onFilterChange, filter, value) }
                    current.a(callback)
                    onValueChange = callback
                }
                // Shifting dirty right by 3 moves the height slot (0x1c00) to 0x380, the slot of
                // filterField's third argument, which is where height is passed.
                FilterInput.filterField(text, width, height, null, onValueChange, current, 0x380 and (dirty shr 3), 8)
                current.i()
                current.h()
            } else {
                // Any FilterBase that is neither EmptyRow nor a Filter stops the row with
                // NoWhenBranchMatchedException.
                current.b(-880954508)
                current.h()
                throw NoWhenBranchMatchedException()
            }
        }
        current.h()
        current.q()
    } else {
        current.m()
    }
    // Let the runtime restart this group on recomposition
    val scope = current.l()
    if (scope != null) {
        // The rerun passes the already resolved style and height along with the original defaults,
        // so omitted parameters are resolved again by the same rules.
        scope.a { nextComposer: s, _: Int ->
            drawRows(
                columnWidths,
                filters,
                style,
                height,
                onFilterChange,
                backgroundColor,
                nextComposer,
                bs.a(changed or 1),
                defaults,
            )
        }
    }
}

/**
 * Draws the footer sum row inside a bordered box when footer is present. A null footer emits
 * nothing except its pair of group calls. The cells are drawn by drawEntries at
 * Spacing.footerRowHeight() with no click handler.
 */
fun drawLegend(
    modifier: A_2,
    columnWidths: List<Float>,
    backgroundColor: Long,
    footer: FooterSumRow?,
    composer: s,
    changed: Int,
) {
    val current = composer.c(-271602212)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = dirty or (if (current.b(modifier)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (current.b(columnWidths)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (current.a(backgroundColor)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (if ((changed and 0x1000) == 0) current.b(footer) else current.c(footer)) 2048 else 1024)
    }
    // The mask 0x493 covers four slots plus bit 0; the value 1170 (0x492) means every slot holds
    // its lower value and bit 0 is clear.
    if (current.a((dirty and 0x493) != 1170, dirty and 1)) {
        if (footer == null) {
            current.b(417066347)
            current.h()
        } else {
            current.b(417066348)
            val background = androidx.compose.b.p.a(modifier, backgroundColor, null, 2)
            // Only one BorderLine, of width Dimensions.borderWidth(), is passed to sideBorders, in
            // the second of its four side positions; the other three are null.
            val borderWidth = Dimensions.borderWidth()
            val boxModifier = bo.a(
                SideBorders.sideBorders(background, null, BorderLine(borderWidth, dJ.a(current, 6).B()), null, null, 13),
                0.0f,
                1,
            )
            // Footer box node
            val boxPolicy = x.a(f_2.a(), false)
            val boxHash = m.b(current, 0).hashCode()
            val boxLocals = current.t()
            val boxMaterialized = s_2.a(current, boxModifier)
            val boxFactory = j_2.a()
            if (current.a() !is c_2) {
                m.a()
            }
            current.o()
            if (current.b()) {
                current.a(boxFactory)
            } else {
                current.p()
            }
            cB.a(current, boxPolicy, j_2.e())
            cB.a(current, boxLocals, j_2.d())
            cB.a(current, boxHash, j_2.f())
            cB.a(current, j_2.g())
            cB.a(current, boxMaterialized, j_2.c())
            // Footer row node
            val rowPolicy = bj.a(a.a(), f_2.j(), current, 0)
            val rowHash = m.b(current, 0).hashCode()
            val rowLocals = current.t()
            val rowMaterialized = s_2.a(current, A_2.b)
            val rowFactory = j_2.a()
            if (current.a() !is c_2) {
                m.a()
            }
            current.o()
            if (current.b()) {
                current.a(rowFactory)
            } else {
                current.p()
            }
            cB.a(current, rowPolicy, j_2.e())
            cB.a(current, rowLocals, j_2.d())
            cB.a(current, rowHash, j_2.f())
            cB.a(current, j_2.g())
            cB.a(current, rowMaterialized, j_2.c())
            val cells: List<Cell> = footer.cells()
            val footerStyle = ax.a(
                dJ.b(current, 6).o(), 0L, 0L, M.f(), null, null, null, null, 0L, null, null, null, 0L, null, null,
                null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211,
            )
            // Shifting dirty right by 3 moves the columnWidths slot (0x30) to 0x6, the first slot
            // of drawEntries, and CellContent.stable shifted left by 3 fills the cells slot. A
            // defaults value of 16 marks onClick as omitted, so drawEntries sets it to null.
            drawEntries(
                columnWidths,
                cells,
                footerStyle,
                Spacing.footerRowHeight(),
                null,
                current,
                (0xe and (dirty shr 3)) or (CellContent.stable shl 3),
                16,
            )
            // The two q() calls match the footer row and footer box blocks, innermost first, and
            // come before the h() that pairs with group 417066348.
            current.q()
            current.q()
            current.h()
        }
    } else {
        current.m()
    }
    // Let the runtime restart this group on recomposition
    val scope = current.l()
    if (scope != null) {
        scope.a { nextComposer: s, _: Int ->
            drawLegend(
                modifier,
                columnWidths,
                backgroundColor,
                footer,
                nextComposer,
                bs.a(changed or 1),
            )
        }
    }
}

/**
 * Draws one row of cells side by side, each as wide as the column at the same index. When
 * columnWidths is shorter than cells it uses the default column width. Action cells receive the
 * click handler, and content cells show their text, color and popup.
 */
fun drawEntries(
    columnWidths: List<Float>,
    cells: List<Cell>,
    textStyle: ax,
    rowHeight: Float,
    onClick: (() -> Unit)?,
    composer: s,
    changed: Int,
    defaults: Int,
) {
    val current = composer.c(-461645652)
    var dirty = changed
    var style = textStyle
    var height = rowHeight
    var click = onClick
    if ((changed and 6) == 0) {
        dirty = dirty or (if (current.b(columnWidths)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) current.b(cells) else current.c(cells)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if ((defaults and 4) == 0 && current.b(style)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && current.a(height)) 2048 else 1024)
    }
    // When onClick is omitted (bit 4 of defaults), its slot is set straight to 24576 (0x6000, both
    // bits) without any check, and click becomes null further down.
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 24576
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (current.c(click)) 16384 else 8192)
    }
    if (current.a((dirty and 0x2493) != 9362, dirty and 1)) {
        // Resolve default arguments
        current.j()
        // Resolves defaults as drawRows does, except that the default height is
        // Spacing.rowHeight() and an omitted onClick becomes null. When the passed values are
        // kept, click also stays as passed.
        if ((changed and 1) != 0 && !current.d()) {
            current.m()
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            if ((defaults and 4) != 0) {
                style = dJ.b(current, 6).l()
                dirty = dirty and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                height = Spacing.rowHeight()
                dirty = dirty and 0x1c00.inv()
            }
            if ((defaults and 0x10) != 0) {
                click = null
            }
        }
        current.k()
        cells.forEachIndexed { index, cell ->
            val storedWidth = columnWidths.getOrNull(index)
            val width: Float
            // For example, three stored widths and five cells give the last two cells
            // Spacing.defaultColumnWidth() in pixels.
            if (storedWidth == null) {
                current.b(1247694907)
                val defaultWidth = DensityUtils.toPx(Spacing.defaultColumnWidth(), current, 0)
                current.h()
                width = defaultWidth
            } else {
                current.b(1247692675)
                current.h()
                width = storedWidth
            }
            // Only CellAction cells receive click, and every action cell in the row shares that
            // same handler.
            if (cell is CellAction) {
                current.b(23911382)
                // Shifting dirty right by 3 moves the height slot (0x1c00) to 0x380 and the click
                // slot (0x6000) to 0xc00, which are actionCell's third and fourth argument slots.
                // CellAction.stable is ORed in unchanged.
                StatusBadge.actionCell(
                    cell,
                    DensityUtils.toDp(width, current, 0),
                    height,
                    click,
                    current,
                    CellAction.stable or (0x380 and (dirty shr 3)) or (0x1c00 and (dirty shr 3)),
                    0,
                )
                current.h()
            } else if (cell is CellContent) {
                current.b(24183438)
                // Content cells get no click handler. As in drawRows, the style slot shifts left
                // by 3 to textCell's fourth argument and the height slot left by 6 to its sixth.
                StatusBadge.textCell(
                    cell.text(),
                    cell.color(),
                    cell.popup(),
                    style,
                    androidx.compose.ui.x.g.d(DensityUtils.toDp(width, current, 0)),
                    height,
                    0.0f,
                    null,
                    current,
                    (0x1c00 and (dirty shl 3)) or (0x70000 and (dirty shl 6)),
                    192,
                )
                current.h()
            } else {
                // Any Cell that is neither a CellAction nor a CellContent stops the row with
                // NoWhenBranchMatchedException.
                current.b(1247695956)
                current.h()
                throw NoWhenBranchMatchedException()
            }
        }
    } else {
        current.m()
    }
    // Let the runtime restart this group on recomposition
    val scope = current.l()
    // The rerun passes the resolved click, style and height along with the original defaults, so
    // omitted values are resolved the same way again.
    if (scope != null) {
        scope.a { nextComposer: s, _: Int ->
            drawEntries(
                columnWidths,
                cells,
                style,
                height,
                click,
                nextComposer,
                bs.a(changed or 1),
                defaults,
            )
        }
    }
}
