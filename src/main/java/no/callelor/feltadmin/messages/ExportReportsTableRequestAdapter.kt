/*
 * Encodes ExportReportsTableRequest by nesting its query as field 1 through
 * ExportReportsQuery.ADAPTER. The size, forward write, reverse write and read all use that one
 * field number.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f_2
import com.c.a.w
import kotlin.reflect.KClass

class ExportReportsTableRequestAdapter(
    fieldEncoding: f_2, type: KClass<ExportReportsTableRequest>,
    syntax: ag
) :
    w<ExportReportsTableRequest>(
        fieldEncoding,
        type, "type.googleapis.com/main.ExportReportsTableRequest", syntax, null,
        "feltadmin_grpc.proto"
    ) {
    /**
     * A null query adds nothing, so the size is just value.a().e(), and neither writer emits field
     * 1.
     */
    override fun a(value: ExportReportsTableRequest): Int {
        var size = value.a().e()
        if (value.query != null) size += ExportReportsQuery.ADAPTER.a(1, value.query)
        return size
    }

    override fun a(writer: ab, value: ExportReportsTableRequest) {
        if (value.query != null) ExportReportsQuery.ADAPTER.a(writer,
            1, value.query)
        writer.a( value.a())
    }

    override fun a(reverseWriter: ae, value: ExportReportsTableRequest) {
        reverseWriter.a( value.a())
        if (value.query != null) ExportReportsQuery.ADAPTER.a(reverseWriter,
            1, value.query)
    }

    /**
     * Each tag 1 is decoded on its own by ExportReportsQuery.ADAPTER and replaces any earlier
     * query. Other tags go to reader.a(tag), and the token from reader.a() is handed back once -1
     * ends the loop.
     */
    override fun a(reader: V): ExportReportsTableRequest {
        var query: ExportReportsQuery? = null
        val unknownFields = reader.a()
        while (true) {
            when (val tag = reader.b()) {
                -1 -> break
                1 -> query = ExportReportsQuery.ADAPTER.a(reader)
                else -> reader.a(tag)
            }
        }
        return ExportReportsTableRequest(
            query = query,
            unknownFields = reader.a(unknownFields)
        )
    }
}
