/*
 * Maps ExportReportsFileRequest to the wire format, with query as embedded message field 1 and the
 * format as enum field 2. Every size and encode step skips a null query, and skips type when it
 * equals Html. A request that explicitly sets Html therefore looks the same on the wire as one
 * that never set type. decode starts from those same defaults and keeps any unrecognised tag in
 * unknownFields, so re-encoding does not lose it.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ExportReportsFileRequestAdapter internal constructor(fieldEncoding: FieldEncoding, kClass: KClass<ExportReportsFileRequest>, syntax: Syntax) : ProtoAdapter<ExportReportsFileRequest>(fieldEncoding, kClass, "type.googleapis.com/main.ExportReportsFileRequest", syntax, null, "feltadmin_grpc.proto")
{
    override fun encodedSize(value: ExportReportsFileRequest): Int {
        var size = value.unknownFields.size
        if (value.query != null) {
            size += ExportReportsQuery.ADAPTER.encodedSizeWithTag(1, value.query)
        }
        if (value.type != ExportFormat.Html) {
            size += ExportFormat.ADAPTER.encodedSizeWithTag(2, value.type)
        }
        return size
    }

    override fun encode(writer: ProtoWriter, value: ExportReportsFileRequest) {
        if (value.query != null) {
            ExportReportsQuery.ADAPTER.encodeWithTag(writer, 1, value.query)
        }
        if (value.type != ExportFormat.Html) {
            ExportFormat.ADAPTER.encodeWithTag(writer, 2, value.type)
        }
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(reverseWriter: ReverseProtoWriter, value: ExportReportsFileRequest) {
        // Unknown bytes are written first because the reverse writer prepends. The final order is
        // query, then type, then unknown bytes, which matches the forward encode.
        reverseWriter.writeBytes(value.unknownFields)
        if (value.type != ExportFormat.Html) {
            ExportFormat.ADAPTER.encodeWithTag(reverseWriter, 2, value.type)
        }
        if (value.query != null) {
            ExportReportsQuery.ADAPTER.encodeWithTag(reverseWriter, 1, value.query)
        }
    }

    override fun redact(value: ExportReportsFileRequest): ExportReportsFileRequest = value
    override fun decode(reader: ProtoReader): ExportReportsFileRequest {
        var query: ExportReportsQuery? = null
        var type: ExportFormat = ExportFormat.Html
        val token = reader.beginMessage()

        fieldLoop@
        while (true) {
            val tag = reader.nextTag()
            when (tag) {
                -1 -> {
                    break@fieldLoop
                }

                // A second field 1 in the input replaces the earlier query; the two are not
                // merged.
                1 -> query = ExportReportsQuery.ADAPTER.decode(reader)

                // If the enum number has no ExportFormat constant, type keeps its previous value.
                // The number is stored as a varint unknown field, so it survives re-encoding.
                2 -> try {
                    type = ExportFormat.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                    // Unrecognised enum values are kept as unknown fields
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }

                else -> reader.readUnknownField(tag)
            }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)

        return ExportReportsFileRequest(query, type, unknownFields)
    }

}
