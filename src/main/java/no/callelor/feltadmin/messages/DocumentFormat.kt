/*
 * Document that a report request asks the native library to make.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The explicit numbers, not the order of declaration, are what the wire carries; EndReport (0) is
 * the constant passed to the adapter.
 */
enum class DocumentFormat(override val value: Int) : WireEnum {
    EndReport(0),
    ForestOwnerContract(1),
    ForestOwnerWorkOrder(2),
    BillingReport(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DocumentFormat> = EnumTypeAdapter(DocumentFormat::class, Syntax.PROTO_3, DocumentFormat.EndReport)

        /**
         * fromValue(3) gives BillingReport; any number outside 0 to 3 finds no constant and gives
         * null.
         */
        @JvmStatic
        fun fromValue(value: Int): DocumentFormat? = values().firstOrNull { it.value == value }
    }
}
