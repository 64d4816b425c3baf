/*
 * Pairs a text label with a BadgeColor in an immutable proto3 message that also carries
 * unrecognised wire bytes. StatusBadgeAdapter, exposed as ADAPTER, handles encoding. equals,
 * hashCode and toString all cover text and color, and unknownFields is also part of equality and
 * hashing.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class StatusBadge(
    val text: String = "",
    val color: BadgeColor = BadgeColor.NONE,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StatusBadge, Nothing>(ADAPTER, unknownFields) {

    companion object {
        @kotlin.jvm.JvmField
        val ADAPTER: ProtoAdapter<StatusBadge> = StatusBadgeAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            StatusBadge::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StatusBadge) return false
        if (unknownFields != other.unknownFields) return false
        if (text != other.text) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base class after the first computation; zero means it is not
        // yet computed.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + text.hashCode()
            result = result * 37 + color.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """text=${sanitize(text)}"""
        result += """color=$color"""
        return result.joinToString(prefix = "StatusBadge{", separator = ", ", postfix = "}")
    }

}
