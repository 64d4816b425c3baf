/*
 * Carries an optional ExportReportsQuery and an ExportFormat as an immutable proto3 message, plus
 * the raw bytes of unrecognised fields; ADAPTER does all the encoding. An absent query is null,
 * while type defaults to ExportFormat.Html, which the adapter also treats as unset.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class ExportReportsFileRequest(
    val query: ExportReportsQuery? = null,
    val type: ExportFormat = ExportFormat.Html,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ExportReportsFileRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExportReportsFileRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (query != other.query) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // query may be null here; Kotlin's nullable hashCode returns 0 for null, so an absent
            // query still feeds a defined value into the hash.
            result = result * 37 + query.hashCode()
            result = result * 37 + type.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An absent query is left out of the text entirely rather than printed as null.
        if (query != null) {
            result += "query=$query"
        }
        result += "type=$type"
        return result.joinToString(prefix = "ExportReportsFileRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ExportReportsFileRequest> = ExportReportsFileRequestAdapter(FieldEncoding.LENGTH_DELIMITED, ExportReportsFileRequest::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
