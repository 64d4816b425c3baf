/*
 * Encodes and decodes MapModelResponse under proto3 rules, with a single bytes field at tag 1. An
 * empty byte string is the default and is never written. Encoding an empty response with no
 * unknown fields therefore gives zero bytes, and decoding zero bytes gives an empty response.
 * encodedSize, the forward encode and the reverse encode must all skip the same empty case so that
 * their results agree.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class MapModelResponseAdapter : ProtoAdapter<MapModelResponse>(
    FieldEncoding.LENGTH_DELIMITED,
    MapModelResponse::class,
    "type.googleapis.com/main.MapModelResponse",
    Syntax.PROTO_3,
    null,
    "feltadmin_grpc.proto"
) {
    override fun encodedSize(value: MapModelResponse): Int {
        var size = value.unknownFields.size
        // The size with tag counts the key byte, the length varint and the payload. For example,
        // 10 bytes at tag 1 give 1 + 1 + 10 = 12.
        if (value.mapViewModelProtoBufBytes != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1,
            value.mapViewModelProtoBufBytes)
        return size
    }

    override fun encode(writer: ProtoWriter, value: MapModelResponse) {
        if (value.mapViewModelProtoBufBytes != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1,
            value.mapViewModelProtoBufBytes)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: MapModelResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.mapViewModelProtoBufBytes != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1,
                value.mapViewModelProtoBufBytes)
    }

    override fun decode(reader: ProtoReader): MapModelResponse {
        var mapViewModelProtoBufBytes: ByteString = ByteString.EMPTY
        val token = reader.beginMessage()
        var tag = reader.nextTag()
        while (tag != -1) {
            when (tag) {
                // The bytes are read as one length-delimited value. A further tag 1 replaces the
                // earlier value instead of appending to it.
                1 -> mapViewModelProtoBufBytes = ProtoAdapter.BYTES.decode(reader)
                else -> reader.readUnknownField(tag)
            }
            tag = reader.nextTag()
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return MapModelResponse(
            mapViewModelProtoBufBytes = mapViewModelProtoBufBytes!!,
            unknownFields = unknownFields
        )
    }

    // No field is marked redacted; only unknown fields are dropped
    override fun redact(value: MapModelResponse): MapModelResponse = MapModelResponse(
        mapViewModelProtoBufBytes = value.mapViewModelProtoBufBytes,
        unknownFields = ByteString.EMPTY
    )
}
