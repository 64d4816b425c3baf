/*
 * Reads and writes NewFeatureResponse under proto3 rules, with pbFeature at tag 1 and geometryType
 * at tag 2. Default values, empty bytes and GeometryType.UNKNOWN, are left off the wire. decode
 * hands off to decodeMessage, which keeps unrecognised tags and unrecognised enum numbers as
 * unknown fields. Those are then written back unchanged by the next encode.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import no.callelor.common.GeometryType
import okio.ByteString

class NewFeatureResponseAdapter : ProtoAdapter<NewFeatureResponse>(
    FieldEncoding.LENGTH_DELIMITED,
    NewFeatureResponse::class,
    "type.googleapis.com/main.NewFeatureResponse",
    Syntax.PROTO_3,
    null,
    "feltadmin_grpc.proto"
) {
    private fun decodeMessage(reader: ProtoReader): NewFeatureResponse {
        var pbFeature: ByteString = ByteString.EMPTY
        var geometryType: GeometryType = GeometryType.UNKNOWN
        val token = reader.beginMessage()
        var tag = reader.nextTag()
        while (tag != -1) {
            when (tag) {
                1 -> pbFeature = ProtoAdapter.BYTES.decode(reader)
                // If the number on the wire has no GeometryType constant, geometryType keeps the
                // value it already held: UNKNOWN, unless an earlier tag 2 set it. The raw number
                // is stored as a varint unknown field.
                2 -> try {
                    geometryType = GeometryType.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                    // Keep unrecognised enum values as unknown fields
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                else -> reader.readUnknownField(tag)
            }
            tag = reader.nextTag()
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return NewFeatureResponse(
            pbFeature = pbFeature!!,
            geometryType = geometryType!!,
            unknownFields = unknownFields
        )
    }

    override fun encodedSize(value: NewFeatureResponse): Int {
        var size = value.unknownFields.size
        if (value.pbFeature != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1,
            value.pbFeature)
        // An enum's size is the key byte plus the varint of the constant's number. A constant
        // numbered below 128 therefore costs 2 bytes at tag 2.
        if (value.geometryType != GeometryType.UNKNOWN) size += GeometryType.ADAPTER.encodedSizeWithTag(2,
            value.geometryType)
        return size
    }

    override fun encode(writer: ProtoWriter, value: NewFeatureResponse) {
        if (value.pbFeature != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.pbFeature)
        if (value.geometryType != GeometryType.UNKNOWN) GeometryType.ADAPTER.encodeWithTag(writer, 2,
            value.geometryType)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * In reverse order, geometryType is written before pbFeature. The final bytes then read tag 1,
     * tag 2 and the unknown fields, just as the forward encode writes them.
     */
    override fun encode(writer: ReverseProtoWriter, value: NewFeatureResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.geometryType != GeometryType.UNKNOWN) GeometryType.ADAPTER.encodeWithTag(writer, 2,
                value.geometryType)
        if (value.pbFeature != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.pbFeature)
    }

    override fun decode(reader: ProtoReader): NewFeatureResponse = decodeMessage(reader)

    // No field is marked redacted; only unknown fields are dropped
    override fun redact(value: NewFeatureResponse): NewFeatureResponse = NewFeatureResponse(
        pbFeature = value.pbFeature,
        geometryType = value.geometryType,
        unknownFields = ByteString.EMPTY
    )
}
