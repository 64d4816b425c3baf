/*
 * Holds a message of three string fields plus the unknownFields value, and gives it value
 * equality, a cached hash and a printable form. All encoding goes through the companion's ADAPTER,
 * a JobIdAdapter set up for length-delimited proto3 fields.
 */
package no.callelor.feltadmin.messages

import okio.ByteString
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize

class JobId(
    val globalId: String = "",
    val collection: String = "",
    val subCollection: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<JobId, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is JobId) return false
        // The value from unknownFields must also match, so two instances with equal strings but different
        // unknownFields are unequal.
        if (unknownFields != other.unknownFields) return false
        if (globalId != other.globalId) return false
        if (collection != other.collection) return false
        if (subCollection != other.subCollection) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means not yet computed, so a hash that really comes out as 0 is recomputed on every
        // call.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Example: with all three strings empty, each string hash is 0, so an unknownFields.hashCode()
            // of 1 gives 1*37*37*37 = 50653.
            result = result * 37 + globalId.hashCode()
            result = result * 37 + collection.hashCode()
            result = result * 37 + subCollection.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """globalId=${sanitize(globalId)}"""
        result += """collection=${sanitize(collection)}"""
        result += """subCollection=${sanitize(subCollection)}"""
        return result.joinToString(prefix = "JobId{", separator = ", ", postfix = "}")
    }

    companion object JobIdCompanion {
        const val FIELD_NUMBER = 8

        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<JobId> = JobIdAdapter(
            FieldEncoding.LENGTH_DELIMITED, JobId::class, Syntax.PROTO_3
        )
    }
}
