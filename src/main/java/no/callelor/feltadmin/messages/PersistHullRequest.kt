/*
 * Immutable message naming a collection and a globalID and carrying pbSlimFeatureCut, all
 * defaulted so any of them may be left unset. equals, hashCode and toString cover those three
 * fields plus unknownFields, and ADAPTER handles encoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize

class PersistHullRequest(
    val collection: String = "",
    val globalID: String = "",
    val pbSlimFeatureCut: ByteString = ByteString.EMPTY,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PersistHullRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PersistHullRequest) return false
        // unknownFields must match as well as the three declared fields.
        if (unknownFields != other.unknownFields) return false
        if (collection != other.collection) return false
        if (globalID != other.globalID) return false
        if (pbSlimFeatureCut != other.pbSlimFeatureCut) return false
        return true
    }

    /**
     * Hash is ((unknownFields.hashCode()*37 + collection)*37 + globalID)*37 + pbSlimFeatureCut, using each
     * field's hashCode and wrapping on overflow. For example, if unknownFields hashes to 1 and the other
     * three hash to 0, the result is 50653. It is cached in super.hashCode, and 0 is treated as
     * uncomputed.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + collection.hashCode()
            result = result * 37 + globalID.hashCode()
            result = result * 37 + pbSlimFeatureCut.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "collection=${sanitize(collection)}"
        result += "globalID=${sanitize(globalID)}"
        result += "pbSlimFeatureCut=$pbSlimFeatureCut"
        return result.joinToString(prefix = "PersistHullRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PersistHullRequest> = PersistHullRequestAdapter(FieldEncoding.LENGTH_DELIMITED, PersistHullRequest::class, Syntax.PROTO_3)

        private const val serialVersionUID = 0L
    }
}
