/*
 * Holds the reply to a details search as a list of result entries, plus unknown fields. The list
 * is stored through Wire's immutableCopyOf, so the message exposes a read-only list. Encoding and
 * decoding go through the companion ADAPTER, a DetailsSearchResponseAdapter. Equality and hashing
 * take in unknown fields and the whole list in order, so the same results in a different order
 * make a different response.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class DetailsSearchResponse(
    results: List<DetailsSearchResponseResult> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<DetailsSearchResponse, Nothing>(ADAPTER, unknownFields) {
    val results: List<DetailsSearchResponseResult> = immutableCopyOf("results", results)

    // This message has no builder; it is only built through its constructor.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DetailsSearchResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (results != other.results) return false
        return true
    }

    /**
     * The hash is cached in super.hashCode, with 0 meaning not yet computed. The list hash draws
     * on each result's own cached hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + results.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty result list is left out, so an empty response prints as
        // DetailsSearchResponse{}.
        if (results.isNotEmpty()) result += """results=$results"""
        return result.joinToString(prefix = "DetailsSearchResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DetailsSearchResponse> = DetailsSearchResponseAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            DetailsSearchResponse::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }
}
