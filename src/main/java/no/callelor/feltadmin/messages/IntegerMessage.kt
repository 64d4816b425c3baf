/*
 * Holds a Long value_ and a failure string as an immutable protobuf message, with defaults 0 and
 * the empty string that the adapter leaves off the wire. ADAPTER handles encoding. This class
 * supplies equality, hashing and a text form over both fields and the unknown fields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class IntegerMessage(
    val value_: Long = 0L,
    val failure: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<IntegerMessage, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists, and this always throws, so instances come only from the constructor or
     * from decoding.
     */
    override fun newBuilder(): Nothing = throw UnsupportedOperationException("")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntegerMessage) return false
        // Unknown fields take part in equality, so equal value_ and failure alone are not enough.
        if (unknownFields != other.unknownFields) return false
        if (value_ != other.value_) return false
        if (failure != other.failure) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The hash folds as ((unknownFields * 37 + value_) * 37 + failure) and is cached in
            // super.hashCode once it is non-zero.
            result = result * 37 + value_.hashCode()
            result = result * 37 + failure.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields always appear in the text form. failure goes through sanitize, while value_
        // is printed as is.
        result += """value_=$value_"""
        result += """failure=${sanitize(failure)}"""
        return result.joinToString(prefix = "Integer{", separator = ", ", postfix = "}")
    }

    companion object {
        @field:JvmField
        val ADAPTER: ProtoAdapter<IntegerMessage> = IntegerMessageAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            IntegerMessage::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }
}
