/*
 * Wire conversion for EditModelShortTextValue, whose only known field is the string at tag 1. An
 * empty string is the default and is never written. An empty value with no unknown fields
 * therefore encodes to zero bytes and decodes back to an equal message.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class EditModelShortTextValueAdapter internal constructor(
        fieldEncoding: FieldEncoding,
        type: KClass<EditModelShortTextValue>,
        syntax: Syntax
) : ProtoAdapter<EditModelShortTextValue>(fieldEncoding, type, "type.googleapis.com/main.EditModelShortTextValue", syntax, null, "feltadmin_grpc.proto") {
    override fun encodedSize(value: EditModelShortTextValue): Int {
        var size = value.unknownFields.size
        // For a value_ of "abc", 1 key byte, 1 length byte and 3 data bytes give 5. Unknown fields
        // are added as raw bytes on top.
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_)
        return size
    }

    override fun encode(writer: ProtoWriter, value: EditModelShortTextValue) {
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer builds its buffer from the end, so unknown fields written here land after
     * the value on the wire, the same as in the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: EditModelShortTextValue) {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
    }

    override fun redact(value: EditModelShortTextValue): EditModelShortTextValue = value
    override fun decode(reader: ProtoReader): EditModelShortTextValue {
        var value_: String = ""
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                // A repeated tag 1 overwrites the earlier value, so the last occurrence wins.
                1 -> value_ = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return EditModelShortTextValue(
                value_ = value_,
                unknownFields = unknownFields
        )
    }
}
