/*
 * Carries a request with an optional jobId and two strings, templateName and featureCollection,
 * which default to empty, together with unknown fields kept from decoding. The companion's
 * ADAPTER, a NewFeatureRequestJobIdAdapter, does all the wire work. newBuilder always throws, so
 * values are set only through the constructor.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.internal.sanitize
import okio.ByteString

class NewFeatureRequest(val jobId: ConfigEntry? = null, val templateName: String = "", val featureCollection: String = "", unknownFields: ByteString = ByteString.EMPTY) : Message<NewFeatureRequest, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NewFeatureRequest> = NewFeatureRequestJobIdAdapter()

        private const val serialVersionUID: Long = 0L
    }

    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NewFeatureRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (jobId != other.jobId) return false
        if (templateName != other.templateName) return false
        if (featureCollection != other.featureCollection) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // 0 means the hash has not been computed yet
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null jobId adds 0 here, so it mixes into the hash the same way as a ConfigEntry
            // whose own hash is 0.
            result = result * 37 + (jobId?.hashCode() ?: 0)
            result = result * 37 + templateName.hashCode()
            result = result * 37 + featureCollection.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (jobId != null) result += """jobId=$jobId"""
        // Both strings pass through Wire's sanitize before printing and always appear, even when
        // empty. jobId is left out of the output when it is null.
        result += """templateName=${sanitize(templateName)}"""
        result += """featureCollection=${sanitize(featureCollection)}"""
        return result.joinToString(prefix ="NewFeatureRequestJobId{", separator = ", ", postfix = "}")
    }
}
