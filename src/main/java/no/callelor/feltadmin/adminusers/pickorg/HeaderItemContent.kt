/*
 * Renders one row of a link list. For the PageLink at the given index it builds an outer box
 * holding a labeled row with the link's label and value, and adds a list divider below every row
 * except the last. The flag checks and the group, box and divider sequence match PageItemContent,
 * but there is no click handling, so no value is stored through the composer.
 */
package no.callelor.feltadmin.adminusers.pickorg

import androidx.compose.b.e.A
import androidx.compose.b.e.B
import androidx.compose.b.e.aT
import androidx.compose.b.e.bo
import androidx.compose.b.e.x
import androidx.compose.b.f.c_2
import androidx.compose.d.cB
import androidx.compose.d.s
import androidx.compose.ui.A_2
import androidx.compose.ui.o.j_2
import androidx.compose.ui.s_2
import no.callelor.design.android.compose.components.divider.DividerViews
import no.callelor.design.android.compose.info.LabeledValue
import no.callelor.design.android.compose.info.LabeledValueViews
import no.callelor.feltadmin.navigation.search.PageLink
import no.callelor.feltadmin.navigation.search.SearchSection

class HeaderItemContent(
    private val items: List<PageLink>,
    private val group: SearchSection
) : (c_2, Int, s, Int) -> Unit {
    override fun invoke(itemView: c_2, index: Int, composer: s, changed: Int) {
        var flags = changed
        // These lines fill in the same bits as in PageItemContent: 4 or 2 from
        // composer.b(itemView) when bits 0x6 are unset, and 32 or 16 from composer.d(index) when
        // bits 0x30 are unset.
        if ((changed and 6) == 0) {
            flags = flags or (if (composer.b(itemView)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.d(index)) 32 else 16)
        }
        // Example: flags = 18 gives 18 and 0x93 = 18, which is not 146, so the row is built.
        // Otherwise composer.m() runs instead.
        if (composer.a((flags and 0x93) != 146, flags and 1)) {
            val link = items[index]
            composer.b(921913829)

            // Outer box holding the row and the divider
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

            // The row goes straight into the box with no column around it. The label and value are
            // wrapped in a new LabeledValue on every pass.
            LabeledValueViews.LabeledValueRow(
                bo.a(aT.a(A_2.b, androidx.compose.ui.x.g.c(16.0f)), 0.0f, 1),
                LabeledValue(link.label, link.value),
                composer,
                6,
                0
            )

            // No divider after the last link
            if (index != group.links.size - 1) {
                // Both branches open and close a group under different keys to keep the same group
                // count. The last-row test counts group.links, so that list must have the same
                // size as items for only the final row to lack a divider.
                composer.b(-1431160864)
                DividerViews.ListDivider(boxScope.a(A_2.b, androidx.compose.ui.f_2.h()), 0.0f, false, composer, 0, 6)
                composer.h()
            } else {
                composer.b(-1431032090)
                composer.h()
            }
            // This closes the outer box and then the group opened with key 921913829.
            composer.q()
            composer.h()
        } else {
            composer.m()
        }
    }
}
