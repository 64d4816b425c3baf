/*
 * Text style of an edit-model label; the numbers are the ones LabelStyleCompanion reads.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class LabelStyle(override val value: Int) : WireEnum {
    NORMAL(0),
    HINT(1);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<LabelStyle> = LabelStyleAdapter(LabelStyle::class, Syntax.PROTO_3, LabelStyle.NORMAL)
    }
}
