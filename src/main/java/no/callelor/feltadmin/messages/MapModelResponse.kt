/*
 * Holds a response with one field, mapViewModelProtoBufBytes, an opaque byte string that defaults
 * to empty, plus unknown fields kept from decoding. Encoding goes through the companion's ADAPTER.
 * Equality and hashing compare both the byte contents and the unknown fields. newBuilder always
 * throws, so instances are made only through the constructor.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class MapModelResponse(val mapViewModelProtoBufBytes: ByteString = ByteString.EMPTY, unknownFields: ByteString = ByteString.EMPTY) : Message<MapModelResponse, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MapModelResponse> = MapModelResponseAdapter()

        private const val serialVersionUID: Long = 0L
    }

    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MapModelResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (mapViewModelProtoBufBytes != other.mapViewModelProtoBufBytes) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, and 0 means not yet computed. A hash that truly
        // comes out as 0 is therefore recomputed on every call.
        var result = super.hashCode
        // 0 means the hash has not been computed yet
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + mapViewModelProtoBufBytes.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """mapViewModelProtoBufBytes=$mapViewModelProtoBufBytes"""
        return result.joinToString(prefix ="MapModelResponse{", separator = ", ", postfix = "}")
    }
}
