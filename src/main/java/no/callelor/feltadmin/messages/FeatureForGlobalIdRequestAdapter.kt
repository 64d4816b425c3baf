/*
 * Encodes FeatureForGlobalIdRequest with collection as field 1 and globalId as field 2, skipping
 * empty strings in the size and in both writers. The reader starts from empty strings, so a
 * skipped field reads back as "".
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import kotlin.reflect.KClass

class FeatureForGlobalIdRequestAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<FeatureForGlobalIdRequest>,
    syntax: Syntax,
) :
    ProtoAdapter<FeatureForGlobalIdRequest>(
        fieldEncoding, type, "type.googleapis.com/main.FeatureForGlobalIdRequest",
        syntax, null, "feltadmin_grpc.proto"
    ) {
    override fun encodedSize(value: FeatureForGlobalIdRequest): Int {
        var size = value.unknownFields.size
        if (value.collection != "") size += ProtoAdapter.STRING.encodedSizeWithTag( 1, value.collection)
        if (value.globalId != "") size += ProtoAdapter.STRING.encodedSizeWithTag( 2, value.globalId)
        return size
    }

    override fun encode(writer: ProtoWriter, value: FeatureForGlobalIdRequest) {
        if (value.collection != "") ProtoAdapter.STRING.encodeWithTag( writer,1, value.collection)
        if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag( writer,2, value.globalId)
        writer.writeBytes( value.unknownFields)
    }

    /**
     * Writes unknown fields first, then field 2 before field 1, mirroring the forward writer for
     * back-to-front output.
     */
    override fun encode(reverseWriter: ReverseProtoWriter, value: FeatureForGlobalIdRequest) {
        reverseWriter.writeBytes( value.unknownFields)
        if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag( reverseWriter,2, value.globalId)
        if (value.collection != "") ProtoAdapter.STRING.encodeWithTag( reverseWriter,1, value.collection)
    }

    /**
     * A later occurrence of a tag overwrites the earlier one; for example, tag 1 read as "a" and
     * then "b" leaves collection = "b". Any other tag goes to reader.readUnknownField(tag).
     */
    override fun redact(value: FeatureForGlobalIdRequest): FeatureForGlobalIdRequest = value
    override fun decode(reader: ProtoReader): FeatureForGlobalIdRequest {
        var collection = ""
        var globalId = ""
        val unknownFields = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> collection = ProtoAdapter.STRING.decode(reader)
                2 -> globalId = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return FeatureForGlobalIdRequest(
            collection = collection,
            globalId = globalId,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }
}
