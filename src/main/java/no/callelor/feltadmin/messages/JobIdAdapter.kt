/*
 * Converts JobId messages to and from the protobuf wire format, using field numbers 4, 5 and 6 for
 * its three string fields. Sizing and both encode paths skip any field that equals the empty
 * string, which is the proto3 default. They always add the unknown fields kept on the message.
 * Decoding starts from empty strings, so omitted fields come back as defaults. Redacting keeps
 * every known field and drops only the unknown ones.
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

internal class JobIdAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<JobId>,
    syntax: Syntax
) : ProtoAdapter<JobId>(
    fieldEncoding,
    type,
    "type.googleapis.com/main.JobId",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    override fun encodedSize(`value`: JobId): Int {
        var size = value.unknownFields.size
        // Each present field costs a tag byte, a length varint and its UTF-8 bytes. For a globalId
        // of "abc" that is 1 + 1 + 3 = 5 bytes.
        if (value.globalId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.globalId)
        if (value.collection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.collection)
        if (value.subCollection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.subCollection)
        return size
    }

    override fun encode(writer: ProtoWriter, `value`: JobId) {
        if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.globalId)
        if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.collection)
        if (value.subCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.subCollection)
        writer.writeBytes(value.unknownFields)
    }

    // The reverse writer takes the fields from last to first.
    override fun encode(writer: ReverseProtoWriter, `value`: JobId) {
        // Unknown fields go in first here so that, once the reverse writer flips the order, they
        // end up after the known fields, as in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.subCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.subCollection)
        if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.collection)
        if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.globalId)
    }

    override fun decode(reader: ProtoReader): JobId {
        var globalId: kotlin.String = ""
        var collection: kotlin.String = ""
        var subCollection: kotlin.String = ""
        val unknownFields = reader.beginMessage()
        while (true) {
            // A repeated tag overwrites the earlier value, so the last occurrence wins. Tags it
            // does not recognise are kept by readUnknownField and gathered by
            // endMessageAndGetUnknownFields below.
            when (val tag = reader.nextTag()) {
                -1 -> break
                4 -> globalId = ProtoAdapter.STRING.decode(reader)
                5 -> collection = ProtoAdapter.STRING.decode(reader)
                6 -> subCollection = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return JobId(
            globalId = globalId,
            collection = collection,
            subCollection = subCollection,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }

    override fun redact(`value`: JobId): JobId = JobId(
        globalId = value.globalId,
        collection = value.collection,
        subCollection = value.subCollection,
        unknownFields = ByteString.EMPTY
    )
}
