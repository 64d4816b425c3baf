/*
 * Holds a response carrying a list of JobId. It is encoded through GetPrioResponseAdapter,
 * compares unknownFields and then jobs for equality, and caches its hash in super.hashCode, where 0 means not yet
 * computed.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf

class GetPrioResponse(
        jobs: List<JobId> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
) : Message<GetPrioResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetPrioResponse> = GetPrioResponseAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                GetPrioResponse::class,
                Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    /**
     * The public jobs property is whatever immutableCopyOf returns for the name "jobs" and the
     * constructor list. equals, hashCode and toString all use this stored value, not the raw
     * argument.
     */
    val jobs: List<JobId> = immutableCopyOf("jobs", jobs)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetPrioResponse) return false
        if (unknownFields != other.unknownFields) return false
        return jobs == other.jobs
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + jobs.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so a default response prints as GetPrioResponse{}.
        if (jobs.isNotEmpty()) result += """jobs=$jobs"""
        return result.joinToString(prefix = "GetPrioResponse{", separator = ", ", postfix = "}")
    }
}
