/*
 * Encodes, sizes and decodes PersistFeatureResponse in proto3 form. Unlike the request,
 * updatedPbSlimFeature is field 1 and the failure string is field 2. A field is skipped whenever
 * it equals its default, so a message with no failure text sends no field 2. The size method, both
 * writers and the reader must stay in step field for field.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass
import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class PersistFeatureResponseAdapter(
    fieldEncoding: FieldEncoding,
    kc: KClass<PersistFeatureResponse>,
    syntax: Syntax
) : ProtoAdapter<PersistFeatureResponse>(
    fieldEncoding,
    kc,
    "type.googleapis.com/main.PersistFeatureResponse",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    /**
     * Adds the size of each non-default field to value.unknownFields.size, using the same skip tests as both
     * writers.
     */
    override fun encodedSize(value: PersistFeatureResponse): Int {
        var size = value.unknownFields.size
        if (value.updatedPbSlimFeature != ByteString.EMPTY) {
            size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.updatedPbSlimFeature)
        }
        if (value.failure != "") {
            size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.failure)
        }
        return size
    }

    override fun encode(writer: ProtoWriter, value: PersistFeatureResponse) {
        if (value.updatedPbSlimFeature != ByteString.EMPTY) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.updatedPbSlimFeature)
        }
        if (value.failure != "") {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.failure)
        }
        writer.writeBytes(value.unknownFields)
    }

    /**
     * Writes value.unknownFields first, then field 2 and then field 1, the reverse of the other writer's
     * order.
     */
    override fun encode(writer: ReverseProtoWriter, value: PersistFeatureResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.failure != "") {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.failure)
        }
        if (value.updatedPbSlimFeature != ByteString.EMPTY) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.updatedPbSlimFeature)
        }
    }

    /**
     * Unset fields keep the defaults "" and ByteString.EMPTY, and the last occurrence of a tag wins. Tag -1
     * stops the loop, and unrecognised tags are handed to reader.readUnknownField(tag).
     */
    override fun redact(value: PersistFeatureResponse): PersistFeatureResponse = value
    override fun decode(reader: ProtoReader): PersistFeatureResponse {
        var updatedPbSlimFeature: ByteString = ByteString.EMPTY
        var failure = ""
        val unknownFields = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> updatedPbSlimFeature = ProtoAdapter.BYTES.decode(reader)
                2 -> failure = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return PersistFeatureResponse(
            updatedPbSlimFeature = updatedPbSlimFeature,
            failure = failure,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }
}
