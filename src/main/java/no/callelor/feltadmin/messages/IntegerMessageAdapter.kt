/*
 * Encodes and decodes IntegerMessage with value_ under tag 1, handled through e, and failure under
 * tag 2. Fields equal to 0 or the empty string are skipped alike in encodedSize and both encode
 * methods, so the computed size equals the bytes written. decode starts from those same defaults,
 * so a skipped field comes back unchanged, and other tags are kept as unknown fields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class IntegerMessageAdapter(fieldEncoding: FieldEncoding, type: KClass<IntegerMessage>, syntax: Syntax)
    : ProtoAdapter<IntegerMessage>(
    fieldEncoding = fieldEncoding,
    type = type,
    typeUrl = "type.googleapis.com/main.Integer",
    syntax = syntax,
    identity = null,
    sourceFile = "feltadmin_grpc.proto",
) {
    override fun encodedSize(value: IntegerMessage): Int {
        var size = value.unknownFields.size
        if (value.value_ != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.value_)
        // A failure of "oops" adds 1 tag byte, 1 length byte and 4 characters, for 6 bytes.
        if (value.failure != "") size += STRING.encodedSizeWithTag(2, value.failure)
        return size
    }

    override fun encode(writer: ProtoWriter, value: IntegerMessage) {
        if (value.value_ != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.value_)
        if (value.failure != "") STRING.encodeWithTag(writer, 2, value.failure)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * Reverse writing visits tag 2 before tag 1, so the final bytes put tag 1 first, as the
     * forward encode does.
     */
    override fun encode(writer: ReverseProtoWriter, value: IntegerMessage) {
        writer.writeBytes(value.unknownFields)
        if (value.failure != "") STRING.encodeWithTag(writer, 2, value.failure)
        if (value.value_ != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.value_)
    }

    override fun decode(reader: ProtoReader): IntegerMessage {
        // These starting values must equal the ones the encoders skip, or an omitted field would
        // decode to a different value.
        var value_: Long = 0
        var failure: String = ""
        val unknownFields = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                // A later tag 1 or tag 2 overwrites an earlier one, so the last occurrence wins.
                1 -> value_ = ProtoAdapter.INT64.decode(reader)
                2 -> failure = STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return IntegerMessage(
            value_ = value_,
            failure = failure,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }

    /**
     * Redaction is not supported, and calling it always throws.
     */
    override fun redact(value: IntegerMessage): IntegerMessage =
        throw UnsupportedOperationException()
}
