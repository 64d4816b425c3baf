/*
 * Wraps a list of OrgAdminStatusResult entries as a proto3 response message and keeps unrecognised
 * wire bytes alongside them. The ADAPTER, an OrgsMissingOrgAdminResponseAdapter, does the
 * encoding. equals and hashCode both include unknownFields, so two responses with the same orgs
 * but different unknown bytes are unequal.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString

class OrgsMissingOrgAdminResponse(
    orgs: List<OrgAdminStatusResult> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<OrgsMissingOrgAdminResponse, Nothing>(ADAPTER, unknownFields) {

    /**
     * immutableCopyOf keeps later changes to the passed-in list out of the message.
     */
    val orgs: List<OrgAdminStatusResult> = immutableCopyOf("orgs", orgs)

    companion object {
        @kotlin.jvm.JvmField
        val ADAPTER: ProtoAdapter<OrgsMissingOrgAdminResponse> = OrgsMissingOrgAdminResponseAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            OrgsMissingOrgAdminResponse::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OrgsMissingOrgAdminResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (orgs != other.orgs) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // A zero result means no hash is cached yet; the computed value is stored in the base
        // class for later calls.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + orgs.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list prints as OrgsMissingOrgAdminResponse{}.
        if (orgs.isNotEmpty()) result += """orgs=$orgs"""
        return result.joinToString(prefix = "OrgsMissingOrgAdminResponse{", separator = ", ", postfix = "}")
    }

}
