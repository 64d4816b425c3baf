/*
 * Renders one row of a search result list. For the entry at the given index it builds an outer
 * box, puts a clickable column with the entry's label inside it, and adds a list divider under
 * every row except the last. Clicking the column runs onItemClick with that entry, and the click
 * lambda is stored through the composer so later passes can reuse it. The composer calls must keep
 * the order shown: each group, box and column opened here is closed in reverse order before the
 * method returns.
 */
package no.callelor.feltadmin.adminusers.pickorg

import androidx.compose.b.Y
import androidx.compose.b.e.A
import androidx.compose.b.e.B
import androidx.compose.b.e.G
import androidx.compose.b.e.a
import androidx.compose.b.e.aT
import androidx.compose.b.e.bo
import androidx.compose.b.e.x
import androidx.compose.b.f.c_2
import androidx.compose.d.cB
import androidx.compose.d.s
import androidx.compose.material3.hB
import androidx.compose.ui.A_2
import androidx.compose.ui.o.j_2
import androidx.compose.ui.s_2
import no.callelor.design.android.compose.components.divider.DividerViews
import no.callelor.feltadmin.navigation.search.MatchEntry
import no.callelor.feltadmin.navigation.search.SearchSection

/**
 * items is read directly with the index argument, so index must be within its bounds. viewGroup is
 * used only to decide which row is the last one.
 */
class PageItemContent(
    private val items: List<MatchEntry>,
    private val onItemClick: (MatchEntry) -> Unit,
    private val viewGroup: SearchSection
) : (c_2, Int, s, Int) -> Unit {
    override fun invoke(itemView: c_2, index: Int, composer: s, changed: Int) {
        var flags = changed
        // The caller's changed bits are filled in only when it left them zero. Bits 0x6 get 4 or 2
        // from composer.b(itemView), and bits 0x30 get 32 or 16 from composer.d(index).
        if ((changed and 6) == 0) {
            flags = flags or (if (composer.b(itemView)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.d(index)) 32 else 16)
        }
        // Example: with changed = 0 and both checks giving the lower value, flags = 2 | 16 = 18.
        // Since 18 and 0x93 = 18, which is not 146, the row is built. When composer.a returns
        // false, the else branch runs composer.m() instead.
        if (composer.a((flags and 0x93) != 146, flags and 1)) {
            val item = items[index]
            val itemFlags = (flags and 0xe) or (flags and 0x70)
            composer.b(782430372)

            // Outer box holding the clickable column and the divider
            val boxMeasurePolicy = x.a(androidx.compose.ui.f_2.a(), false)
            val boxKeyHash = androidx.compose.d.m.b(composer, 0).hashCode()
            val boxLocals = composer.t()
            val boxModifier = s_2.a(composer, A_2.b)
            val boxFactory = j_2.a()
            if (composer.a() !is androidx.compose.d.c_2) {
                androidx.compose.d.m.a()
            }
            composer.o()
            if (composer.b()) {
                composer.a(boxFactory)
            } else {
                composer.p()
            }
            cB.a(composer, boxMeasurePolicy, j_2.e())
            cB.a(composer, boxLocals, j_2.d())
            cB.a(composer, boxKeyHash, j_2.f())
            cB.a(composer, j_2.g())
            cB.a(composer, boxModifier, j_2.c())
            val boxScope: A = B.a

            // Remembered click handler, recreated when the callback or the item changes
            val invalid = composer.b(onItemClick) or
                    (((((itemFlags and 0x380) xor 0x180) > 256) && composer.c(item)) || (itemFlags and 0x180) == 256)
            val cached = composer.s()
            val onClick: () -> Unit
            // The lambda is rebuilt and stored through composer.a only when invalid is true or the
            // stored value equals androidx.compose.d.t.a(). Otherwise the stored value is reused,
            // which is why anything stored in that slot must be a () -> Unit for the cast below.
            if (invalid || cached === androidx.compose.d.t.a()) {
                val created: () -> Unit = { onItemClick(item) }
                composer.a(created as Any)
                onClick = created
            } else {
                onClick = cached as () -> Unit
            }

            val clickableModifier = bo.a(
                aT.a(Y.a(A_2.b, false, null, null, null, onClick, 15), androidx.compose.ui.x.g.c(16.0f)),
                0.0f,
                1
            )
            val columnMeasurePolicy = G.a(a.c(), androidx.compose.ui.f_2.m(), composer, 0)
            val columnKeyHash = androidx.compose.d.m.b(composer, 0).hashCode()
            val columnLocals = composer.t()
            val columnModifier = s_2.a(composer, clickableModifier)
            val columnFactory = j_2.a()
            if (composer.a() !is androidx.compose.d.c_2) {
                androidx.compose.d.m.a()
            }
            composer.o()
            if (composer.b()) {
                composer.a(columnFactory)
            } else {
                composer.p()
            }
            cB.a(composer, columnMeasurePolicy, j_2.e())
            cB.a(composer, columnLocals, j_2.d())
            cB.a(composer, columnKeyHash, j_2.f())
            cB.a(composer, j_2.g())
            cB.a(composer, columnModifier, j_2.c())
            hB.a(
                item.label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 262142
            )
            // This closes the column before the divider is added, so the divider becomes a sibling
            // of the column inside the outer box rather than part of the clickable area.
            composer.q()

            // No divider after the last entry
            if (index != viewGroup.matches.size - 1) {
                // Both branches open and close a group under different keys, so the same number of
                // groups results either way. The test counts viewGroup.matches, so only the true
                // last row loses its divider if that list has the same size as items.
                composer.b(-978622482)
                DividerViews.ListDivider(boxScope.a(A_2.b, androidx.compose.ui.f_2.h()), 0.0f, false, composer, 0, 6)
                composer.h()
            } else {
                composer.b(-978501396)
                composer.h()
            }
            // This closes the outer box first and then, on the next line, the group opened with
            // key 782430372.
            composer.q()
            composer.h()
        } else {
            composer.m()
        }
    }
}
