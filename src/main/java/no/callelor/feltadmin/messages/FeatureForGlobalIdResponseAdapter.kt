/*
 * Encodes FeatureForGlobalIdResponse with pbSlimFeature as field 1 and failure as field 2. Field 1
 * is skipped when it equals ByteString.EMPTY, and field 2 when it is empty. The reader starts from those
 * same values, so skipped fields come back as the constructor defaults.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import kotlin.reflect.KClass
import okio.ByteString

class FeatureForGlobalIdResponseAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<FeatureForGlobalIdResponse>,
    syntax: Syntax,
) :
    ProtoAdapter<FeatureForGlobalIdResponse>(
        fieldEncoding, type, "type.googleapis.com/main.FeatureForGlobalIdResponse",
        syntax, null, "feltadmin_grpc.proto"
    ) {
    /**
     * These skip tests must match both writers exactly, or the reported size will not match the
     * bytes emitted.
     */
    override fun encodedSize(value: FeatureForGlobalIdResponse): Int {
        var size = value.unknownFields.size
        if (value.pbSlimFeature != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag( 1, value.pbSlimFeature)
        if (value.failure != "") size += ProtoAdapter.STRING.encodedSizeWithTag( 2, value.failure)
        return size
    }

    override fun encode(writer: ProtoWriter, value: FeatureForGlobalIdResponse) {
        if (value.pbSlimFeature != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag( writer,1, value.pbSlimFeature)
        if (value.failure != "") ProtoAdapter.STRING.encodeWithTag( writer,2, value.failure)
        writer.writeBytes( value.unknownFields)
    }

    override fun encode(reverseWriter: ReverseProtoWriter, value: FeatureForGlobalIdResponse) {
        reverseWriter.writeBytes( value.unknownFields)
        if (value.failure != "") ProtoAdapter.STRING.encodeWithTag( reverseWriter,2, value.failure)
        if (value.pbSlimFeature != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag( reverseWriter,1, value.pbSlimFeature)
    }

    /**
     * A later tag 1 or 2 replaces the earlier value. Tags beyond 2 are handed to reader.readUnknownField(tag),
     * and reader.endMessageAndGetUnknownFields(unknownFields) runs only after -1 ends the loop.
     */
    override fun redact(value: FeatureForGlobalIdResponse): FeatureForGlobalIdResponse = value
    override fun decode(reader: ProtoReader): FeatureForGlobalIdResponse {
        var pbSlimFeature: ByteString = ByteString.EMPTY
        var failure = ""
        val unknownFields = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> pbSlimFeature = ProtoAdapter.BYTES.decode(reader)
                2 -> failure = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return FeatureForGlobalIdResponse(
            pbSlimFeature = pbSlimFeature,
            failure = failure,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }
}
