/*
 * A response message with pbSlimFeature and failure fields plus unknown fields, all defaulting to
 * empty values. Nothing here stops both pbSlimFeature and failure from being set at once.
 * Equality, hashing and toString cover all three parts.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.`internal`.sanitize
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class FeatureForGlobalIdResponse(
    val pbSlimFeature: ByteString = ByteString.EMPTY,
    val failure: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FeatureForGlobalIdResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FeatureForGlobalIdResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (pbSlimFeature != other.pbSlimFeature) return false
        if (failure != other.failure) return false
        return true
    }

    /**
     * Uses the same lazy 37-multiplier hash as the request messages, cached in hashCode with 0 as the
     * not-yet-computed marker.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + pbSlimFeature.hashCode()
            result = result * 37 + failure.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * pbSlimFeature is printed as is; only failure goes through sanitize.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """pbSlimFeature=$pbSlimFeature"""
        result += """failure=${sanitize(failure)}"""
        return result.joinToString(prefix = "FeatureForGlobalIdResponse{", separator = ", ", postfix = "}")
    }

    companion object {

        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<FeatureForGlobalIdResponse> =
            FeatureForGlobalIdResponseAdapter(FieldEncoding.LENGTH_DELIMITED, FeatureForGlobalIdResponse::class, Syntax.PROTO_3)
    }
}
