/*
 * A message holding one optional ExportReportsQuery plus unknown fields, with a value-based
 * equals, a cached hashCode and a toString. Encoding goes through the shared ADAPTER, which the
 * constructor hands to the superclass.
 */
package no.callelor.feltadmin.messages

import com.c.a.ag
import com.c.a.f_2
import com.c.a.r
import com.c.a.w

class ExportReportsTableRequest(
    val query: ExportReportsQuery? = null,
    unknownFields: j.f_2 = j.f_2.b
) : r<ExportReportsTableRequest>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExportReportsTableRequest) return false
        if (a() != other.a()) return false
        return query == other.query
    }

    /**
     * The hash is cached in a, with 0 meaning not yet computed. A null query contributes 0, so in
     * that case the result is a().hashCode() * 37.
     */
    override fun hashCode(): Int {
        var result = a
        if (result == 0) {
            result =
                a().hashCode() * 37 + query.hashCode()
            a = result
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
        val ADAPTER: w<ExportReportsTableRequest> = ExportReportsTableRequestAdapter(
            f_2.LENGTH_DELIMITED,
            ExportReportsTableRequest::class,
            ag.PROTO_3
        )
    }
}
