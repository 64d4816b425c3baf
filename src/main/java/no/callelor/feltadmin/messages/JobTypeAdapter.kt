/*
 * Reads and writes JobType messages in the protobuf wire format, with subCollection, short and
 * name on field numbers 1, 2 and 3. Fields that hold the empty string are left off the wire.
 * encodedSize must therefore keep the same checks as both encode methods, or the size will not
 * match the bytes written. Decoding fills missing fields with empty strings, and redact clears
 * only the unknown fields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

internal class JobTypeAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<JobType>,
    syntax: Syntax
) : ProtoAdapter<JobType>(
    fieldEncoding,
    type,
    "type.googleapis.com/main.JobType",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    override fun encodedSize(`value`: JobType): Int {
        var size = value.unknownFields.size
        // With tag 1 and a value of "ab", the cost is one tag byte, one length byte and two data
        // bytes, 4 in all. Unknown field bytes are counted at their raw size.
        if (value.subCollection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.subCollection)
        if (value.short != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.short)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
        return size
    }

    override fun encode(writer: ProtoWriter, `value`: JobType) {
        if (value.subCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.subCollection)
        if (value.short != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.short)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        writer.writeBytes(value.unknownFields)
    }

    // The reverse writer takes the fields from last to first.
    override fun encode(writer: ReverseProtoWriter, `value`: JobType) {
        // Writing the unknown fields first leaves them last in the finished output, which matches
        // the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.short != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.short)
        if (value.subCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.subCollection)
    }

    override fun decode(reader: ProtoReader): JobType {
        var subCollection: kotlin.String = ""
        var short: kotlin.String = ""
        var name: kotlin.String = ""
        val unknownFields = reader.beginMessage()
        while (true) {
            // nextTag returns -1 at the end of this message. A field seen twice keeps its last
            // value, and any other tag is kept as an unknown field.
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> subCollection = ProtoAdapter.STRING.decode(reader)
                2 -> short = ProtoAdapter.STRING.decode(reader)
                3 -> name = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return JobType(
            subCollection = subCollection,
            short = short,
            name = name,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }

    override fun redact(`value`: JobType): JobType = JobType(
        subCollection = value.subCollection,
        short = value.short,
        name = value.name,
        unknownFields = ByteString.EMPTY
    )
}
