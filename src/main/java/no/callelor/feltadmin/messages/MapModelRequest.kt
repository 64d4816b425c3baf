/*
 * Holds a request with a nullable jobId and a mapType that defaults to SilviCultureJobs, plus the
 * bytes of any tags that decoding did not recognise. All serialisation goes through the shared
 * ADAPTER in the companion. Equality and hashing also compare unknownFields, so two requests with
 * equal fields but different extra wire bytes are not equal.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class MapModelRequest(val jobId: ConfigEntry? = null, val mapType: StorageType = StorageType.SilviCultureJobs, unknownFields: ByteString = ByteString.EMPTY) : Message<MapModelRequest, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MapModelRequest> = MapModelRequestAdapter()

        private const val serialVersionUID: Long = 0L
    }

    /**
     * Builders are not supported: this always throws AssertionError, so new values must be made
     * through the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MapModelRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (jobId != other.jobId) return false
        if (mapType != other.mapType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // 0 means the hash has not been computed yet
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (jobId?.hashCode() ?: 0)
            result = result * 37 + mapType.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (jobId != null) result += """jobId=$jobId"""
        result += """mapType=$mapType"""
        return result.joinToString(prefix ="MapModelRequest{", separator = ", ", postfix = "}")
    }
}
