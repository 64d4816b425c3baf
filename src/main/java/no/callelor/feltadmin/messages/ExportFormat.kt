/*
 * File format of an exported report; the numbers are the ones ExportFormatCompanion reads.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class ExportFormat(override val value: Int) : WireEnum {
    Html(0),
    Excel(1);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ExportFormat> = ExportFormatAdapter(ExportFormat::class, Syntax.PROTO_3, ExportFormat.Html)
    }
}
