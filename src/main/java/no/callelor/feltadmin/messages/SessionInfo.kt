/*
 * Holds three boolean flags as an immutable proto3 message, along with the raw bytes of any fields
 * this class does not recognise. All encoding and decoding go through the shared ADAPTER, which
 * skips any flag set to false. equals and hashCode cover both the flags and the unknown bytes, so
 * two messages are equal only when both parts match.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class SessionInfo(
    val endReportBilling: Boolean = false,
    val forestOwnerContract: Boolean = false,
    val skogfond: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SessionInfo, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SessionInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (endReportBilling != other.endReportBilling) return false
        if (forestOwnerContract != other.forestOwnerContract) return false
        if (skogfond != other.skogfond) return false
        return true
    }

    override fun hashCode(): Int {
        // The computed hash is cached in the base-class field, and 0 means "not yet computed". A
        // hash that happens to be 0 is therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + endReportBilling.hashCode()
            result = result * 37 + forestOwnerContract.hashCode()
            result = result * 37 + skogfond.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "endReportBilling=$endReportBilling"
        result += "forestOwnerContract=$forestOwnerContract"
        result += "skogfond=$skogfond"
        // The prefix is the protobuf message name from the adapter's type URL, not this Kotlin
        // class's name.
        return result.joinToString(prefix = "EnabledFeaturesResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SessionInfo> = EnabledFeaturesResponseAdapter(FieldEncoding.LENGTH_DELIMITED, SessionInfo::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
