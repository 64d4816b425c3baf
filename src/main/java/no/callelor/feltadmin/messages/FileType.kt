/*
 * Kind of file behind an edit-model file button or a details file request.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class FileType(override val value: Int) : WireEnum {
    INVOICE(0);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FileType> = EditModelEnumAdapter(FileType::class, Syntax.PROTO_3, FileType.INVOICE)

        @JvmStatic
        fun fromValue(value: Int): FileType? = values().firstOrNull { it.value == value }
    }
}
