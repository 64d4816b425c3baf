/*
 * Encodes ExportReportsTableRequest by nesting its query as field 1 through
 * ExportReportsQuery.ADAPTER. The size, forward write, reverse write and read all use that one
 * field number.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import kotlin.reflect.KClass

class ExportReportsTableRequestAdapter(
    fieldEncoding: FieldEncoding, type: KClass<ExportReportsTableRequest>,
    syntax: Syntax
) :
    ProtoAdapter<ExportReportsTableRequest>(
        fieldEncoding,
        type, "type.googleapis.com/main.ExportReportsTableRequest", syntax, null,
        "feltadmin_grpc.proto"
    ) {
    /**
     * A null query adds nothing, so the size is just value.unknownFields.size, and neither writer emits field
     * 1.
     */
    override fun encodedSize(value: ExportReportsTableRequest): Int {
        var size = value.unknownFields.size
        if (value.query != null) size += ExportReportsQuery.ADAPTER.encodedSizeWithTag(1, value.query)
        return size
    }

    override fun encode(writer: ProtoWriter, value: ExportReportsTableRequest) {
        if (value.query != null) ExportReportsQuery.ADAPTER.encodeWithTag(writer,
            1, value.query)
        writer.writeBytes( value.unknownFields)
    }

    override fun encode(reverseWriter: ReverseProtoWriter, value: ExportReportsTableRequest) {
        reverseWriter.writeBytes( value.unknownFields)
        if (value.query != null) ExportReportsQuery.ADAPTER.encodeWithTag(reverseWriter,
            1, value.query)
    }

    /**
     * Each tag 1 is decoded on its own by ExportReportsQuery.ADAPTER and replaces any earlier
     * query. Other tags go to reader.readUnknownField(tag), and the token from reader.beginMessage() is handed back once -1
     * ends the loop.
     */
    override fun redact(value: ExportReportsTableRequest): ExportReportsTableRequest = value
    override fun decode(reader: ProtoReader): ExportReportsTableRequest {
        var query: ExportReportsQuery? = null
        val unknownFields = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> query = ExportReportsQuery.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return ExportReportsTableRequest(
            query = query,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }
}
