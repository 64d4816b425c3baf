/*
 * Immutable proto3 message holding a title, a FileType and a filename, with unknown fields kept
 * from decoding. FileType.INVOICE is the default when no type is given, and the encoder leaves
 * that default off the wire. Equality, the cached hash and toString cover all three fields plus
 * the unknown fields, and ADAPTER does the serialisation.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class EditModelShowFileButtonField(
        val title: String = "",
        val type: FileType = FileType.INVOICE,
        val filename: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<EditModelShowFileButtonField, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EditModelShowFileButtonField) return false

        true.let {
            // A mismatch in unknown fields leaves the block and falls through to return false, so
            // that alone is enough to make two instances unequal.
            if (unknownFields != other.unknownFields) return@let
            if (title != other.title) return false
            if (type != other.type) return false
            if (filename != other.filename) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Cached in the base class; zero means not yet computed.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + title.hashCode()
            // Each step computes result * 37 + part, in declaration order, so reordering these
            // lines changes the hash value. type contributes through the enum's own hashCode.
            result = result * 37 + type.hashCode()
            result = result * 37 + filename.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """title=${sanitize(title)}"""
        // type is printed by its enum name without sanitize, while both strings are sanitized.
        result += """type=$type"""
        result += """filename=${sanitize(filename)}"""
        return result.joinToString(", ", prefix = "EditModelShowFileButtonField{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EditModelShowFileButtonField> = EditModelShowFileButtonFieldAdapter(FieldEncoding.LENGTH_DELIMITED,
                EditModelShowFileButtonField::class,
                Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
