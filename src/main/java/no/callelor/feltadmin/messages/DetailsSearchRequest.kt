/*
 * Holds a proto3 search request made of a user input string and a search mode, together with any
 * unknown fields read off the wire. Encoding, decoding and redaction are handled by the shared
 * ADAPTER in the companion, which is a DetailsSearchRequestAdapter. Unknown fields take part in
 * equality and hashing, so two requests with the same input and mode but different unknown bytes
 * are not equal.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class DetailsSearchRequest(
    val userInput: String = "",
    val searchMode: SearchMode = SearchMode.Contractor,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<DetailsSearchRequest, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder; it is only built through its constructor.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DetailsSearchRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (userInput != other.userInput) return false
        if (searchMode != other.searchMode) return false
        return true
    }

    /**
     * The hash is cached in super.hashCode, and 0 means it has not been computed yet, so a hash
     * that really works out to 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + userInput.hashCode()
            result = result * 37 + searchMode.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // User input goes through sanitize so that separator or brace characters in the text
        // cannot be mistaken for the surrounding format.
        result += """userInput=${sanitize(userInput)}"""
        result += """searchMode=$searchMode"""
        return result.joinToString(prefix = "DetailsSearchRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DetailsSearchRequest> = DetailsSearchRequestAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            DetailsSearchRequest::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }
}
