/*
 * Immutable message with updatedPbSlimFeature and failure fields, built with the defaults ByteString.EMPTY
 * and "". It has value equality, a lazily cached hash and a field-listing toString, and its
 * encoding is handled by the shared ADAPTER.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize

class PersistFeatureResponse(
    val updatedPbSlimFeature: ByteString = ByteString.EMPTY,
    val failure: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PersistFeatureResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PersistFeatureResponse) return false
        // The unknownFields values are compared before the declared fields, so messages with identical
        // fields but different unknownFields values are unequal.
        if (unknownFields != other.unknownFields) return false
        if (updatedPbSlimFeature != other.updatedPbSlimFeature) return false
        if (failure != other.failure) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the hash, with 0 meaning not yet computed. A message whose hash really
        // comes out as 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + updatedPbSlimFeature.hashCode()
            result = result * 37 + failure.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "updatedPbSlimFeature=$updatedPbSlimFeature"
        result += "failure=${sanitize(failure)}"
        return result.joinToString(prefix = "PersistFeatureResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PersistFeatureResponse> = PersistFeatureResponseAdapter(FieldEncoding.LENGTH_DELIMITED, PersistFeatureResponse::class, Syntax.PROTO_3)

        private const val serialVersionUID = 0L
    }
}
