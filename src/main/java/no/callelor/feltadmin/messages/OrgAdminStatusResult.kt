/*
 * Holds one organisation's admin status as an immutable proto3 message: a display value, an
 * organisation number, two flags and a list of OrgAdmin entries, plus any wire bytes this code
 * does not recognise. The companion's ADAPTER, an OrgAdminStatusResultAdapter, does all encoding
 * and decoding for the Message base class and for messages that nest this one. Equality, hashing
 * and toString cover the same fields the adapter writes, and equality and hashing also cover
 * unknownFields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import no.callelor.common.OrgAdmin
import okio.ByteString

class OrgAdminStatusResult(
    val displayValue: String = "",
    val orgNum: String = "",
    val hasAdmin: Boolean = false,
    val externallyManaged: Boolean = false,
    admins: List<OrgAdmin> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<OrgAdminStatusResult, Nothing>(ADAPTER, unknownFields) {

    /**
     * Holds the list built by immutableCopyOf, so later edits to the caller's list do not reach
     * the message.
     */
    val admins: List<OrgAdmin> = immutableCopyOf("admins", admins)

    companion object {
        @kotlin.jvm.JvmField
        val ADAPTER: ProtoAdapter<OrgAdminStatusResult> = OrgAdminStatusResultAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            OrgAdminStatusResult::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    /**
     * This type has no builder, as the Nothing type argument shows, so instances are built through
     * the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OrgAdminStatusResult) return false
        if (unknownFields != other.unknownFields) return false
        if (displayValue != other.displayValue) return false
        if (orgNum != other.orgNum) return false
        if (hasAdmin != other.hasAdmin) return false
        if (externallyManaged != other.externallyManaged) return false
        if (admins != other.admins) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks the hash as not yet computed, so the result is cached after the first call; a
        // hash that happens to be zero is recomputed on each call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + displayValue.hashCode()
            result = result * 37 + orgNum.hashCode()
            result = result * 37 + hasAdmin.hashCode()
            result = result * 37 + externallyManaged.hashCode()
            result = result * 37 + admins.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """displayValue=${sanitize(displayValue)}"""
        result += """orgNum=${sanitize(orgNum)}"""
        result += """hasAdmin=$hasAdmin"""
        result += """externallyManaged=$externallyManaged"""
        // Scalars always print, even at their defaults, but admins appears only when non-empty.
        if (admins.isNotEmpty()) result += """admins=$admins"""
        return result.joinToString(prefix = "OrgAdminStatusResult{", separator = ", ", postfix = "}")
    }

}
