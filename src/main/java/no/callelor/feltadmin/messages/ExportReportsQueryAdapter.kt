/*
 * Converts ExportReportsQuery to and from the proto3 wire format, under the type URL passed to the
 * constructor. a(value) computes the encoded size, the ab and ae overloads write the message
 * forward and in reverse, and a(reader) rebuilds a query. All four follow one rule: a field equal
 * to its default (Egenkontroll, 0L or an empty string) is not written. The reader starts from
 * those same defaults, so an omitted field reads back unchanged. Field numbers 1–5 must stay
 * identical across all four methods.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import kotlin.reflect.KClass

class ExportReportsQueryAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<ExportReportsQuery>,
    syntax: Syntax,
) :
    ProtoAdapter<ExportReportsQuery>(
        fieldEncoding, type, "type.googleapis.com/main.ExportReportsQuery",
        syntax, null, "feltadmin_grpc.proto"
    ) {
    /**
     * The size starts from value.unknownFields.size, which covers the same value.unknownFields that both writers emit.
     * Each field is then added only under the same condition the writers use, so any drift between
     * these conditions makes the size disagree with the bytes written.
     */
    override fun encodedSize(value: ExportReportsQuery): Int {
        var size = value.unknownFields.size
        if (value.type !== ReportKind.Egenkontroll) size += ReportKind.ADAPTER.encodedSizeWithTag( 1, value.type)
        if (value.startDateAsEpochSeconds != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag( 2, value.startDateAsEpochSeconds)
        if (value.endDateAsEpochSeconds != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag( 3, value.endDateAsEpochSeconds)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag( 4, value.includeGlobalIds)
        if (value.periodValue != "") size += ProtoAdapter.STRING.encodedSizeWithTag( 5, value.periodValue)
        return size
    }

    override fun encode(writer: ProtoWriter, value: ExportReportsQuery) {
        if (value.type !== ReportKind.Egenkontroll) ReportKind.ADAPTER.encodeWithTag( writer,1, value.type)
        if (value.startDateAsEpochSeconds != 0L) ProtoAdapter.INT64.encodeWithTag( writer,2, value.startDateAsEpochSeconds)
        if (value.endDateAsEpochSeconds != 0L) ProtoAdapter.INT64.encodeWithTag( writer,3, value.endDateAsEpochSeconds)
        ProtoAdapter.STRING.asRepeated().encodeWithTag( writer,4, value.includeGlobalIds)
        if (value.periodValue != "") ProtoAdapter.STRING.encodeWithTag( writer,5, value.periodValue)
        writer.writeBytes( value.unknownFields)
    }

    /**
     * Emits value.unknownFields first and then the fields from 5 down to 1, the exact reverse of the forward
     * writer, so output built from the back ends up in the same order.
     */
    override fun encode(reverseWriter: ReverseProtoWriter, value: ExportReportsQuery) {
        reverseWriter.writeBytes( value.unknownFields)
        if (value.periodValue != "") ProtoAdapter.STRING.encodeWithTag( reverseWriter,5, value.periodValue)
        ProtoAdapter.STRING.asRepeated().encodeWithTag( reverseWriter,4, value.includeGlobalIds)
        if (value.endDateAsEpochSeconds != 0L) ProtoAdapter.INT64.encodeWithTag( reverseWriter,3, value.endDateAsEpochSeconds)
        if (value.startDateAsEpochSeconds != 0L) ProtoAdapter.INT64.encodeWithTag( reverseWriter,2, value.startDateAsEpochSeconds)
        if (value.type !== ReportKind.Egenkontroll) ReportKind.ADAPTER.encodeWithTag( reverseWriter,1, value.type)
    }

    override fun redact(value: ExportReportsQuery): ExportReportsQuery = value
    override fun decode(reader: ProtoReader): ExportReportsQuery {
        var type: ReportKind = ReportKind.Egenkontroll
        var startDateAsEpochSeconds: Long = 0
        var endDateAsEpochSeconds: Long = 0
        val includeGlobalIds = mutableListOf<String>()
        var periodValue = ""
        val unknownFields = reader.beginMessage()
        // Reads tags until -1. A repeated tag 2, 3 or 5 overwrites the earlier value, so the last
        // one wins. Every tag 4 appends, so two tag-4 entries give a two-element includeGlobalIds.
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> try {
                    type = ReportKind.ADAPTER.decode(reader)
                } catch (e: EnumConstantNotFoundException) {
                    // An unrecognised enum value is kept as an unknown varint field.
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                2 -> startDateAsEpochSeconds = ProtoAdapter.INT64.decode(reader)
                3 -> endDateAsEpochSeconds = ProtoAdapter.INT64.decode(reader)
                4 -> includeGlobalIds.add(ProtoAdapter.STRING.decode(reader))
                5 -> periodValue = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return ExportReportsQuery(
            type = type,
            startDateAsEpochSeconds = startDateAsEpochSeconds,
            endDateAsEpochSeconds = endDateAsEpochSeconds,
            includeGlobalIds = includeGlobalIds,
            periodValue = periodValue,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }
}
