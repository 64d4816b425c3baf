/*
 * Table or page kind that a table, map or details request asks for.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The numbers run from 0 to 5 without gaps, in declaration order; SilviCultureJobs (0) is the
 * constant passed to the adapter.
 */
enum class StorageType(override val value: Int) : WireEnum {
    SilviCultureJobs(0),
    SilviCultureJobsChild(1),
    SilviCultureInvoiceLine(2),
    SilviCultureSkogfond(3),
    SilviCulturePlantStorages(4),
    SilviCulturePlantCounts(5);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StorageType> = SearchModeAdapter(StorageType::class, Syntax.PROTO_3, StorageType.SilviCultureJobs)

        /**
         * Each constant's value is compared in turn: fromValue(5) gives SilviCulturePlantCounts,
         * while 6 or any negative number gives null.
         */
        @JvmStatic
        fun fromValue(value: Int): StorageType? = values().firstOrNull { it.value == value }
    }
}
