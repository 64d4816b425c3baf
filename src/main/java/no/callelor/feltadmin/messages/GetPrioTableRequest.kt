/*
 * Holds an orgNum string and an optional JobType as an immutable proto3 message, plus the raw
 * bytes of unrecognised fields; encoding goes through ADAPTER. An unset orgNum is the empty
 * string, while an unset jobType is null. equals, hashCode and toString all follow that split.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetPrioTableRequest(
    val orgNum: String = "",
    val jobType: JobType? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetPrioTableRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetPrioTableRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (orgNum != other.orgNum) return false
        if (jobType != other.jobType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + orgNum.hashCode()
            // jobType may be null; Kotlin's null-safe hashCode returns 0 for it, so the cached
            // hash is still defined.
            result = result * 37 + jobType.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // orgNum is always printed, even when empty, and is passed through sanitize. jobType
        // appears only when it is set.
        result += "orgNum=${sanitize(orgNum)}"
        if (jobType != null) {
            result += "jobType=$jobType"
        }
        return result.joinToString(prefix = "GetPrioTableRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetPrioTableRequest> = GetPrioTableRequestAdapter(FieldEncoding.LENGTH_DELIMITED, GetPrioTableRequest::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
