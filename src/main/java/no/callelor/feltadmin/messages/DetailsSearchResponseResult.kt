/*
 * Holds a single search hit as two strings, a display value and an id, both empty by default, plus
 * unknown fields from the wire. Encoding goes through the companion ADAPTER, a
 * DetailsSearchResponseResultAdapter. Equality and hashing compare unknown fields, displayValue
 * and id. Within a response, each hit is its own nested message.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class DetailsSearchResponseResult(
    val displayValue: String = "",
    val id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<DetailsSearchResponseResult, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder; it is only built through its constructor.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DetailsSearchResponseResult) return false
        if (unknownFields != other.unknownFields) return false
        if (displayValue != other.displayValue) return false
        if (id != other.id) return false
        return true
    }

    /**
     * The hash is cached in super.hashCode, and 0 means it is not yet computed. The order unknown
     * fields, displayValue, id must match the order the fields are hashed in, or equal messages
     * could give different hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + displayValue.hashCode()
            result = result * 37 + id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both strings go through sanitize and always print, even when empty, so "displayValue=,
        // id=" shows an empty hit.
        result += """displayValue=${sanitize(displayValue)}"""
        result += """id=${sanitize(id)}"""
        return result.joinToString(prefix = "DetailsSearchResponseResult{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DetailsSearchResponseResult> = DetailsSearchResponseResultAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            DetailsSearchResponseResult::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }
}
