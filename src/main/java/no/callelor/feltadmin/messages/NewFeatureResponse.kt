/*
 * Holds a feature response: pbFeature as raw bytes and a geometryType that defaults to
 * GeometryType.UNKNOWN, plus unknown fields from decoding. Equality and the cached hash both
 * include unknownFields. An unrecognised enum number kept there therefore makes two responses
 * unequal, even when both show UNKNOWN.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import no.callelor.common.GeometryType
import okio.ByteString

class NewFeatureResponse(val pbFeature: ByteString = ByteString.EMPTY, val geometryType: GeometryType = GeometryType.UNKNOWN, unknownFields: ByteString = ByteString.EMPTY) : Message<NewFeatureResponse, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NewFeatureResponse> = NewFeatureResponseAdapter()

        private const val serialVersionUID: Long = 0L
    }

    /**
     * Builders are not supported: this always throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NewFeatureResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (pbFeature != other.pbFeature) return false
        if (geometryType != other.geometryType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // 0 means the hash has not been computed yet
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + pbFeature.hashCode()
            result = result * 37 + geometryType.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // pbFeature is printed through ByteString's own toString, and both fields appear even when
        // they hold their defaults.
        result += """pbFeature=$pbFeature"""
        result += """geometryType=$geometryType"""
        return result.joinToString(prefix ="NewFeatureResponse{", separator = ", ", postfix = "}")
    }
}
