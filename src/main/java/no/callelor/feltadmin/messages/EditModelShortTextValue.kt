/*
 * Immutable proto3 message wrapping a single string property, value_, together with unknown fields
 * kept from decoding. Equality, the cached hash and toString all use value_ alongside the unknown
 * fields, and ADAPTER handles the wire format.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class EditModelShortTextValue(
        val value_: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<EditModelShortTextValue, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EditModelShortTextValue) return false

        true.let {
            // Different unknown fields jump out of the block to the final return false. Only
            // messages with equal value_ and equal unknown bytes compare equal.
            if (unknownFields != other.unknownFields) return@let
            if (value_ != other.value_) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Cached in the base class; zero means not yet computed.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + value_.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // value_ is always printed, even when empty, after passing through sanitize.
        result += """value_=${sanitize(value_)}"""
        return result.joinToString(", ", prefix = "EditModelShortTextValue{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EditModelShortTextValue> = EditModelShortTextValueAdapter(FieldEncoding.LENGTH_DELIMITED,
                EditModelShortTextValue::class,
                Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
