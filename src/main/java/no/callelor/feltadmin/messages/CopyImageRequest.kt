/*
 * Holds a request naming an optional JobId plus a source and a destination Target, both of which
 * default to Target.None_. Equality compares unknownFields first and then the three fields in order. Hashing
 * folds in unknownFields, jobId, fromTarget and toTarget with factor 37 and caches the result in super.hashCode,
 * where 0 means not yet computed.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax

class CopyImageRequest(
        val jobId: JobId? = null,
        val fromTarget: Target = Target.None_,
        val toTarget: Target = Target.None_,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<CopyImageRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CopyImageRequest> = CopyImageRequestAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                CopyImageRequest::class,
                Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CopyImageRequest) return false
        if (unknownFields != other.unknownFields) return false
        return jobId == other.jobId
                && fromTarget == other.fromTarget
                && toTarget == other.toTarget
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        // A null jobId contributes 0, so with no jobId the running value is unknownFields.hashCode()*37
        // before the two targets are mixed in.
        result = result * 37 + (jobId?.hashCode() ?: 0)
        result = result * 37 + fromTarget.hashCode()
        result = result * 37 + toTarget.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // jobId is printed only when it is set, while both targets always appear, e.g.
        // CopyImageRequest{fromTarget=…, toTarget=…} for a request without a jobId.
        if (jobId != null) result += """jobId=$jobId"""
        result += """fromTarget=$fromTarget"""
        result += """toTarget=$toTarget"""
        return result.joinToString(prefix = "CopyImageRequest{", separator = ", ", postfix = "}")
    }
}
