/*
 * A request message carrying collection and globalId strings, both empty by default, plus unknown
 * fields. equals, hashCode and toString all cover the same three parts, and ADAPTER handles
 * encoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.`internal`.sanitize
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class FeatureForGlobalIdRequest(
    val collection: String = "",
    val globalId: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) :
    Message<FeatureForGlobalIdRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FeatureForGlobalIdRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (collection != other.collection) return false
        if (globalId != other.globalId) return false
        return true
    }

    /**
     * Computes unknownFields.hashCode(), then folds in collection and globalId with a factor of 37 and
     * caches the result in hashCode. A hash that happens to be 0 is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + collection.hashCode()
            result = result * 37 + globalId.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Both fields are always listed, even when empty, and each is passed through sanitize.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """collection=${sanitize(collection)}"""
        result += """globalId=${sanitize(globalId)}"""
        return result.joinToString(prefix = "FeatureForGlobalIdRequest{", separator = ", ", postfix = "}")
    }

    companion object {

        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<FeatureForGlobalIdRequest> =
            FeatureForGlobalIdRequestAdapter(FieldEncoding.LENGTH_DELIMITED, FeatureForGlobalIdRequest::class, Syntax.PROTO_3)
    }
}
