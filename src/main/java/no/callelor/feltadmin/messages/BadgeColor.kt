/*
 * Colour of a status badge; the numbers are the ones StateColorCompanion reads.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class BadgeColor(override val value: Int) : WireEnum {
    NONE(0),
    GRAY(1),
    RED(2),
    YELLOW(3),
    GREEN(4);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BadgeColor> = StateColorAdapter(BadgeColor::class, Syntax.PROTO_3, BadgeColor.NONE)
    }
}
