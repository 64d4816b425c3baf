/*
 * Converts ExportReportsQuery to and from the proto3 wire format, under the type URL passed to the
 * constructor. a(value) computes the encoded size, the ab and ae overloads write the message
 * forward and in reverse, and a(reader) rebuilds a query. All four follow one rule: a field equal
 * to its default (Egenkontroll, 0L or an empty string) is not written. The reader starts from
 * those same defaults, so an omitted field reads back unchanged. Field numbers 1–5 must stay
 * identical across all four methods.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f_2
import com.c.a.w
import com.c.a.z
import kotlin.reflect.KClass

class ExportReportsQueryAdapter(
    fieldEncoding: f_2,
    type: KClass<ExportReportsQuery>,
    syntax: ag,
) :
    w<ExportReportsQuery>(
        fieldEncoding, type, "type.googleapis.com/main.ExportReportsQuery",
        syntax, null, "feltadmin_grpc.proto"
    ) {
    /**
     * The size starts from value.a().e(), which covers the same value.a() that both writers emit.
     * Each field is then added only under the same condition the writers use, so any drift between
     * these conditions makes the size disagree with the bytes written.
     */
    override fun a(value: ExportReportsQuery): Int {
        var size = value.a().e()
        if (value.type !== ReportKind.Egenkontroll) size += ReportKind.ADAPTER.a( 1, value.type)
        if (value.startDateAsEpochSeconds != 0L) size += w.e.a( 2, value.startDateAsEpochSeconds)
        if (value.endDateAsEpochSeconds != 0L) size += w.e.a( 3, value.endDateAsEpochSeconds)
        size += w.k.h().a( 4, value.includeGlobalIds)
        if (value.periodValue != "") size += w.k.a( 5, value.periodValue)
        return size
    }

    override fun a(writer: ab, value: ExportReportsQuery) {
        if (value.type !== ReportKind.Egenkontroll) ReportKind.ADAPTER.a( writer,1, value.type)
        if (value.startDateAsEpochSeconds != 0L) w.e.a( writer,2, value.startDateAsEpochSeconds)
        if (value.endDateAsEpochSeconds != 0L) w.e.a( writer,3, value.endDateAsEpochSeconds)
        w.k.h().a( writer,4, value.includeGlobalIds)
        if (value.periodValue != "") w.k.a( writer,5, value.periodValue)
        writer.a( value.a())
    }

    /**
     * Emits value.a() first and then the fields from 5 down to 1, the exact reverse of the forward
     * writer, so output built from the back ends up in the same order.
     */
    override fun a(reverseWriter: ae, value: ExportReportsQuery) {
        reverseWriter.a( value.a())
        if (value.periodValue != "") w.k.a( reverseWriter,5, value.periodValue)
        w.k.h().a( reverseWriter,4, value.includeGlobalIds)
        if (value.endDateAsEpochSeconds != 0L) w.e.a( reverseWriter,3, value.endDateAsEpochSeconds)
        if (value.startDateAsEpochSeconds != 0L) w.e.a( reverseWriter,2, value.startDateAsEpochSeconds)
        if (value.type !== ReportKind.Egenkontroll) ReportKind.ADAPTER.a( reverseWriter,1, value.type)
    }

    override fun a(reader: V): ExportReportsQuery {
        var type: ReportKind = ReportKind.Egenkontroll
        var startDateAsEpochSeconds: Long = 0
        var endDateAsEpochSeconds: Long = 0
        val includeGlobalIds = mutableListOf<String>()
        var periodValue = ""
        val unknownFields = reader.a()
        // Reads tags until -1. A repeated tag 2, 3 or 5 overwrites the earlier value, so the last
        // one wins. Every tag 4 appends, so two tag-4 entries give a two-element includeGlobalIds.
        while (true) {
            when (val tag = reader.b()) {
                -1 -> break
                1 -> try {
                    type = ReportKind.ADAPTER.a(reader)
                } catch (e: z) {
                    // An unrecognised enum value is kept as an unknown varint field.
                    reader.a(tag, f_2.VARINT, e.value.toLong())
                }
                2 -> startDateAsEpochSeconds = w.e.a(reader)
                3 -> endDateAsEpochSeconds = w.e.a(reader)
                4 -> includeGlobalIds.add(w.k.a(reader))
                5 -> periodValue = w.k.a(reader)
                else -> reader.a(tag)
            }
        }
        return ExportReportsQuery(
            type = type,
            startDateAsEpochSeconds = startDateAsEpochSeconds,
            endDateAsEpochSeconds = endDateAsEpochSeconds,
            includeGlobalIds = includeGlobalIds,
            periodValue = periodValue,
            unknownFields = reader.a(unknownFields)
        )
    }
}
