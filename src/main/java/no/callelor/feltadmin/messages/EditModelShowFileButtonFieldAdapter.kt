/*
 * Wire conversion for EditModelShowFileButtonField, with title at tag 1, type at tag 2 and
 * filename at tag 3. Every field is skipped when it holds its default, either an empty string or
 * FileType.INVOICE. A decoded message whose tag was absent therefore reads back the same default.
 * encodedSize and the two encode methods share those conditions and must change together.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class EditModelShowFileButtonFieldAdapter internal constructor(
        fieldEncoding: FieldEncoding,
        type: KClass<EditModelShowFileButtonField>,
        syntax: Syntax
) : ProtoAdapter<EditModelShowFileButtonField>(fieldEncoding, type, "type.googleapis.com/main.EditModelShowFileButtonField", syntax, null, "feltadmin_grpc.proto") {
    override fun encodedSize(value: EditModelShowFileButtonField): Int {
        var size = value.unknownFields.size
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
        // INVOICE adds nothing. Any other constant adds one key byte plus the varint of its enum
        // value, as sized by FileType.ADAPTER.
        if (value.type != FileType.INVOICE) size += FileType.ADAPTER.encodedSizeWithTag(2, value.type)
        if (value.filename != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.filename)
        return size
    }

    override fun encode(writer: ProtoWriter, value: EditModelShowFileButtonField) {
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
        if (value.type != FileType.INVOICE) FileType.ADAPTER.encodeWithTag(writer, 2, value.type)
        if (value.filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.filename)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer prepends, so writing filename before title puts title first on the wire,
     * matching the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: EditModelShowFileButtonField) {
        writer.writeBytes(value.unknownFields)
        if (value.filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.filename)
        if (value.type != FileType.INVOICE) FileType.ADAPTER.encodeWithTag(writer, 2, value.type)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    }

    override fun redact(value: EditModelShowFileButtonField): EditModelShowFileButtonField = value
    override fun decode(reader: ProtoReader): EditModelShowFileButtonField {
        var title: String = ""
        // Starts at INVOICE, so an absent tag 2, or one whose number is not a known constant,
        // leaves the default in place.
        var type: FileType = FileType.INVOICE
        var filename: String = ""
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                1 -> title = ProtoAdapter.STRING.decode(reader)
                // The unrecognised number is re-added as a varint under tag 2 rather than dropped.
                // Re-encoding this message writes it back through unknownFields, while type keeps
                // its earlier value.
                2 -> try {
                    type = FileType.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                    // Unrecognized enum values are kept as unknown fields.
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                3 -> filename = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return EditModelShowFileButtonField(
                title = title,
                type = type,
                filename = filename,
                unknownFields = unknownFields
        )
    }
}
