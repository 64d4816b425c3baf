/*
 * Serialises and parses EditModelSection. It has two strings, three nullable section-type messages
 * at tags 3 to 5, a repeated EditModelField list at tag 6 and a raw byte payload at tag 7. decode
 * collects each tag into a local variable and then builds one section from them. The two encode
 * methods and encodedSize must stay in step, so that the computed size matches the bytes actually
 * written.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.reflect.KClass

class EditModelSectionAdapter internal constructor(
        fieldEncoding: FieldEncoding,
        type: KClass<EditModelSection>,
        syntax: Syntax
) : ProtoAdapter<EditModelSection>(fieldEncoding, type, "type.googleapis.com/main.EditModelSection", syntax, null, "feltadmin_grpc.proto") {
    override fun encodedSize(value: EditModelSection): Int {
        var size = value.unknownFields.size
        // Title and subtitle count only when non-empty, matching the checks in both encode
        // methods.
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
        if (value.subTitle != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.subTitle)
        // The three section-type values are handed over without a null check, here and in both
        // encode methods. The strings and bytes, by contrast, are guarded against their defaults.
        size += SectionTypePlain.ADAPTER.encodedSizeWithTag(3, value.plain)
        size += SectionTypeCollapsableCard.ADAPTER.encodedSizeWithTag(4, value.collapsableCard)
        size += SectionTypeCard.ADAPTER.encodedSizeWithTag(5, value.card)
        size += EditModelField.ADAPTER.asRepeated().encodedSizeWithTag(6, value.fields)
        // Compared with ByteString.EMPTY by content, so an empty payload adds nothing. A 10-byte
        // payload adds 1 key byte, 1 length byte and 10 data bytes, 12 in all.
        if (value.anyGeometryJSON != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(7, value.anyGeometryJSON)
        return size
    }

    override fun encode(writer: ProtoWriter, value: EditModelSection) {
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
        if (value.subTitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subTitle)
        // The forward writer emits tags 1, 2, 6 and 7 before tags 3, 4 and 5, so the output is not
        // in ascending tag order. decode accepts tags in any order.
        EditModelField.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.fields)
        if (value.anyGeometryJSON != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.anyGeometryJSON)
        SectionTypePlain.ADAPTER.encodeWithTag(writer, 3, value.plain)
        SectionTypeCollapsableCard.ADAPTER.encodeWithTag(writer, 4, value.collapsableCard)
        SectionTypeCard.ADAPTER.encodeWithTag(writer, 5, value.card)
        // Unknown fields are appended after all known fields.
        writer.writeBytes(value.unknownFields)
    }

    /**
     * Mirror image of the forward encode. The reverse writer prepends, so writing unknown fields
     * first and title last puts title first on the wire, in the same order as the other encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: EditModelSection) {
        writer.writeBytes(value.unknownFields)
        SectionTypeCard.ADAPTER.encodeWithTag(writer, 5, value.card)
        SectionTypeCollapsableCard.ADAPTER.encodeWithTag(writer, 4, value.collapsableCard)
        SectionTypePlain.ADAPTER.encodeWithTag(writer, 3, value.plain)
        if (value.anyGeometryJSON != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.anyGeometryJSON)
        EditModelField.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.fields)
        if (value.subTitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subTitle)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    }

    override fun redact(value: EditModelSection): EditModelSection = value
    override fun decode(reader: ProtoReader): EditModelSection {
        var title: String = ""
        var subTitle: String = ""
        var plain: SectionTypePlain? = null
        var collapsableCard: SectionTypeCollapsableCard? = null
        var card: SectionTypeCard? = null
        val fields = mutableListOf<EditModelField>()
        var anyGeometryJSON: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                1 -> title = ProtoAdapter.STRING.decode(reader)
                2 -> subTitle = ProtoAdapter.STRING.decode(reader)
                // If more than one of tags 3 to 5 arrives, each is stored in its own variable and
                // all are passed to the constructor. A repeat of the same tag replaces the earlier
                // value.
                3 -> plain = SectionTypePlain.ADAPTER.decode(reader)
                4 -> collapsableCard = SectionTypeCollapsableCard.ADAPTER.decode(reader)
                5 -> card = SectionTypeCard.ADAPTER.decode(reader)
                // Each tag 6 appends one field, keeping wire order.
                6 -> fields.add(EditModelField.ADAPTER.decode(reader))
                7 -> anyGeometryJSON = ProtoAdapter.BYTES.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return EditModelSection(
                title = title,
                subTitle = subTitle,
                plain = plain,
                collapsableCard = collapsableCard,
                card = card,
                fields = fields,
                anyGeometryJSON = anyGeometryJSON,
                unknownFields = unknownFields
        )
    }
}
