/*
 * Immutable message with updatedPbSlimFeature and failure fields, both defaulted. It compares,
 * hashes and prints over those fields plus unknownFields, and delegates encoding to ADAPTER.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize

class PersistHullResponse(
    val updatedPbSlimFeature: ByteString = ByteString.EMPTY,
    val failure: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PersistHullResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PersistHullResponse) return false
        // unknownFields is compared first and short-circuits before the field checks.
        if (unknownFields != other.unknownFields) return false
        if (updatedPbSlimFeature != other.updatedPbSlimFeature) return false
        if (failure != other.failure) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode after the first computation. A computed value of 0 cannot
        // be told apart from "not cached", so such a message is rehashed on every call.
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
        return result.joinToString(prefix = "PersistHullResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PersistHullResponse> = PersistHullResponseAdapter(FieldEncoding.LENGTH_DELIMITED, PersistHullResponse::class, Syntax.PROTO_3)

        private const val serialVersionUID = 0L
    }
}
