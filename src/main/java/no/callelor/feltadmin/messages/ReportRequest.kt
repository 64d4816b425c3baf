/*
 * Holds a request for a report about one job: an optional job identifier and a document type that
 * falls back to EndReport when none is given. Instances are immutable and made only through the
 * constructor. The companion's ADAPTER does the reading and writing. equals, hashCode and toString
 * give value semantics that include any unknown fields kept from decoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class ReportRequest(
    val jobId: JobId? = null,
    val documentType: DocumentFormat = DocumentFormat.EndReport,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportRequest, Nothing>(ADAPTER, unknownFields) {
    // Messages are created through their constructors; there is no builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not available")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReportRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (jobId != other.jobId) return false
        if (documentType != other.documentType) return false
        return true
    }

    /**
     * The hash is computed once and cached in the base class field. Because 0 marks it as not yet
     * computed, a hash that happens to be 0 is worked out again on every call. A null jobId adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + jobId.hashCode()
            result = result * 37 + documentType.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null jobId is left out of the text entirely, while documentType is always shown.
        if (jobId != null) result += """jobId=$jobId"""
        result += """documentType=$documentType"""
        return result.joinToString(prefix = "ReportRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReportRequest> = ReportRequestAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ReportRequest::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }
}
