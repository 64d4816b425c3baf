/*
 * Holds the list of language strings for work orders as an immutable Wire protobuf message. All
 * wire reading and writing goes through ADAPTER, which also builds instances from decoded data.
 * Equality, hashing and the text form all cover the list plus any unknown fields carried over from
 * decoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class WorkOrderLanguagesResponse(
    language: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<WorkOrderLanguagesResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * immutableCopyOf takes an immutable snapshot, so later changes to the caller's list do not
     * show through.
     */
    val language: List<String> = immutableCopyOf("language", language)

    override fun newBuilder(): Nothing = throw UnsupportedOperationException("")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WorkOrderLanguagesResponse) return false
        // Unknown fields count here, so two responses with the same languages but different
        // unrecognised fields are unequal.
        if (unknownFields != other.unknownFields) return false
        if (language != other.language) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and zero means not yet computed. A hash that works out
        // to zero is therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The hash is unknownFields times 37 plus the list's hash.
            result = result * 37 + language.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, giving just the prefix and the closing brace.
        if (language.isNotEmpty()) result += """language=${sanitize(language)}"""
        return result.joinToString(
            prefix = "GetWorkOrderLanguagesResponse{",
            separator = ", ",
            postfix = "}"
        )
    }

    companion object {
        @field:JvmField
        val ADAPTER: ProtoAdapter<WorkOrderLanguagesResponse> = WorkOrderLanguagesResponseAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            WorkOrderLanguagesResponse::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }
}
