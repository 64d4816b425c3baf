/*
 * Holds an exported file as an immutable proto3 message: its ExportFormat, its fileName, and its
 * contents as bytes in fileData, plus any unknown-field bytes. The defaults are Html, an empty name
 * and empty bytes, so the no-argument constructor builds an all-default response. Encoding and
 * decoding go through ADAPTER.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ExportReportsFileResponse(
    val type: ExportFormat = ExportFormat.Html,
    val fileName: String = "",
    val fileData: ByteString = ByteString.EMPTY,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ExportReportsFileResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExportReportsFileResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (fileName != other.fileName) return false
        // ByteString compares by content, so two responses holding the same file bytes in
        // different buffers are equal.
        if (fileData != other.fileData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + fileName.hashCode()
            result = result * 37 + fileData.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "type=$type"
        // fileName is passed through Wire's sanitize, so commas or braces inside it do not blur
        // the field boundaries of this text.
        result += "fileName=${sanitize(fileName)}"
        result += "fileData=$fileData"
        return result.joinToString(prefix = "ExportReportsFileResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ExportReportsFileResponse> = ExportReportsFileResponseAdapter(FieldEncoding.LENGTH_DELIMITED, ExportReportsFileResponse::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
