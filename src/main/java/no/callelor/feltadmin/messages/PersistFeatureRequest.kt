/*
 * Holds a request pairing a featureCollection string with pbSlimFeature, a ByteString value of the same
 * type as unknownFields that shares its default ByteString.EMPTY. It is encoded through
 * PersistFeatureRequestAdapter, compares and hashes over unknownFields and both fields, and caches the
 * hash in super.hashCode.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize

class PersistFeatureRequest(
        val featureCollection: String = "",
        val pbSlimFeature: ByteString = ByteString.EMPTY,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PersistFeatureRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PersistFeatureRequest> = PersistFeatureRequestAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                PersistFeatureRequest::class,
                Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PersistFeatureRequest) return false
        if (unknownFields != other.unknownFields) return false
        return featureCollection == other.featureCollection
                && pbSlimFeature == other.pbSlimFeature
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + featureCollection.hashCode()
        // With featureCollection left at "", which hashes to 0, the result is (unknownFields.hashCode()*37 +
        // 0)*37 + pbSlimFeature.hashCode().
        result = result * 37 + pbSlimFeature.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """featureCollection=${sanitize(featureCollection)}"""
        // pbSlimFeature is printed through its own toString, while featureCollection goes through
        // sanitize like the other strings in these messages.
        result += """pbSlimFeature=$pbSlimFeature"""
        return result.joinToString(prefix = "PersistFeatureRequest{", separator = ", ", postfix = "}")
    }
}
