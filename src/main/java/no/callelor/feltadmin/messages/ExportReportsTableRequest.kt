/*
 * A message holding one optional ExportReportsQuery plus unknown fields, with a value-based
 * equals, a cached hashCode and a toString. Encoding goes through the shared ADAPTER, which the
 * constructor hands to the superclass.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class ExportReportsTableRequest(
    val query: ExportReportsQuery? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ExportReportsTableRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExportReportsTableRequest) return false
        if (unknownFields != other.unknownFields) return false
        return query == other.query
    }

    /**
     * The hash is cached in hashCode, with 0 meaning not yet computed. A null query contributes 0, so in
     * that case the result is unknownFields.hashCode() * 37.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result =
                unknownFields.hashCode() * 37 + query.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * A null query is left out, giving ExportReportsTableRequest{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (query != null) result += """query=$query"""
        return result.joinToString(prefix = "ExportReportsTableRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<ExportReportsTableRequest> = ExportReportsTableRequestAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ExportReportsTableRequest::class,
            Syntax.PROTO_3
        )
    }
}
