/*
 * Converts WorkOrderLanguagesResponse to and from protobuf bytes, storing each language as its own
 * field-1 string. encodedSize must agree exactly with what either encode method writes. The
 * forward and reverse writers produce the same bytes by visiting fields in opposite order. decode
 * gathers strings until the message ends and keeps anything unrecognised as unknown fields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class WorkOrderLanguagesResponseAdapter(fieldEncoding: FieldEncoding, type: KClass<WorkOrderLanguagesResponse>, syntax: Syntax)
    : ProtoAdapter<WorkOrderLanguagesResponse>(
    fieldEncoding = fieldEncoding,
    type = type,
    typeUrl = "type.googleapis.com/main.GetWorkOrderLanguagesResponse",
    syntax = syntax,
    identity = null,
    sourceFile = "feltadmin_grpc.proto",
) {
    override fun encodedSize(value: WorkOrderLanguagesResponse): Int {
        var size = value.unknownFields.size
        // Each element costs a tag byte, a length varint and its UTF-8 bytes, so ["en", "nb"]
        // gives 4 + 4 = 8 bytes.
        size += STRING.asRepeated().encodedSizeWithTag(1, value.language)
        return size
    }

    override fun encode(writer: ProtoWriter, value: WorkOrderLanguagesResponse) {
        STRING.asRepeated().encodeWithTag(writer, 1, value.language)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * ReverseProtoWriter builds output from the end backwards, so unknown fields are written first
     * here to land last, matching the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: WorkOrderLanguagesResponse) {
        writer.writeBytes(value.unknownFields)
        STRING.asRepeated().encodeWithTag(writer, 1, value.language)
    }

    override fun decode(reader: ProtoReader): WorkOrderLanguagesResponse {
        var language = mutableListOf<String>()
        val unknownFields = reader.beginMessage()
        while (true) {
            // nextTag returns -1 at the end of this message. Other unmatched tags are saved by
            // readUnknownField, so re-encoding keeps them.
            when (val tag = reader.nextTag()) {
                -1 -> break
                // Every tag-1 occurrence appends, keeping wire order, and a message without any
                // yields an empty list.
                1 -> language.add(STRING.decode(reader))
                else -> reader.readUnknownField(tag)
            }
        }
        return WorkOrderLanguagesResponse(
            language = language,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }

    /**
     * Redaction is not supported, and calling it always throws.
     */
    override fun redact(value: WorkOrderLanguagesResponse): WorkOrderLanguagesResponse =
        throw UnsupportedOperationException()
}
