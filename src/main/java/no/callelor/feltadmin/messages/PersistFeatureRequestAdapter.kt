/*
 * Encodes, sizes and decodes PersistFeatureRequest in proto3 form, with featureCollection as field
 * 1 and pbSlimFeature as field 2. Either field is left out when it equals its constructor default.
 * The size method, both writers and the read loop must use the same field numbers and skip
 * conditions, or the computed size will not match the bytes written.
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

class PersistFeatureRequestAdapter(
    fieldEncoding: FieldEncoding,
    kc: KClass<PersistFeatureRequest>,
    syntax: Syntax
) : ProtoAdapter<PersistFeatureRequest>(
    fieldEncoding,
    kc,
    "type.googleapis.com/main.PersistFeatureRequest",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    /**
     * Starts from value.unknownFields.size and adds the encoded size of each non-default field. If both
     * fields hold defaults, the result is value.unknownFields.size alone.
     */
    override fun encodedSize(value: PersistFeatureRequest): Int {
        var size = value.unknownFields.size
        if (value.featureCollection != "") {
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.featureCollection)
        }
        if (value.pbSlimFeature != ByteString.EMPTY) {
            size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.pbSlimFeature)
        }
        return size
    }

    override fun encode(writer: ProtoWriter, value: PersistFeatureRequest) {
        if (value.featureCollection != "") {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.featureCollection)
        }
        if (value.pbSlimFeature != ByteString.EMPTY) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.pbSlimFeature)
        }
        writer.writeBytes(value.unknownFields)
    }

    /**
     * Emits the same items as the other writer in reverse order: value.unknownFields first, then field 2,
     * then field 1.
     */
    override fun encode(writer: ReverseProtoWriter, value: PersistFeatureRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.pbSlimFeature != ByteString.EMPTY) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.pbSlimFeature)
        }
        if (value.featureCollection != "") {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.featureCollection)
        }
    }

    /**
     * Fields absent from the input keep their defaults, a repeated tag overwrites the earlier
     * value, and tag -1 ends the loop. Every other tag goes to reader.readUnknownField(tag), so unrecognised
     * fields do not stop decoding.
     */
    override fun redact(value: PersistFeatureRequest): PersistFeatureRequest = value
    override fun decode(reader: ProtoReader): PersistFeatureRequest {
        var featureCollection = ""
        var pbSlimFeature: ByteString = ByteString.EMPTY
        val unknownFields = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> featureCollection = ProtoAdapter.STRING.decode(reader)
                2 -> pbSlimFeature = ProtoAdapter.BYTES.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return PersistFeatureRequest(
            featureCollection = featureCollection,
            pbSlimFeature = pbSlimFeature,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }
}
