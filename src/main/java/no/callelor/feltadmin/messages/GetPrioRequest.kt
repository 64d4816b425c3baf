/*
 * Holds a request made of an organisation number string and an optional JobType, built on
 * Message with the ADAPTER below and the unknownFields value passed up to it. Equality, hashing
 * and printing all take both fields into account along with the base value unknownFields, and hashing caches
 * its result in the inherited field a.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize

class GetPrioRequest(
        val orgNum: String = "",
        val jobType: JobType? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<GetPrioRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetPrioRequest> = ProtoAdapterGetPrioRequest(
                FieldEncoding.LENGTH_DELIMITED,
                GetPrioRequest::class,
                Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetPrioRequest) return false
        if (unknownFields != other.unknownFields) return false
        return orgNum == other.orgNum
                && jobType == other.jobType
    }

    override fun hashCode(): Int {
        // A nonzero super.hashCode means the hash was already computed. Zero means compute it now, so a
        // result that itself comes out as 0 is recomputed on every call. For example, with
        // unknownFields.hashCode() equal to h, orgNum "" (hash 0) and jobType null (adds 0), the result is
        // h*37*37.
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + orgNum.hashCode()
        result = result * 37 + (jobType?.hashCode() ?: 0)
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """orgNum=${sanitize(orgNum)}"""
        if (jobType != null) result += """jobType=$jobType"""
        return result.joinToString(prefix = "GetPrioRequest{", separator = ", ", postfix = "}")
    }
}
