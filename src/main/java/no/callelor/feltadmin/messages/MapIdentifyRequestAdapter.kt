/*
 * Encodes and decodes IdentifyMapRequest for the protobuf wire format: three doubles on fields 1
 * to 3, wkid on 4, sessionId on 5 and the repeated layer names on 6. Scalar fields equal to their
 * defaults are left out of sizing and of both encoders. The repeated field is always passed to the
 * list adapter, which writes nothing for an empty list. decode rebuilds the message from these
 * tags and keeps unknown ones. redact copies every known field and drops only the unknown fields.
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

internal class MapIdentifyRequestAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<IdentifyMapRequest>,
    syntax: Syntax
) : ProtoAdapter<IdentifyMapRequest>(
    fieldEncoding,
    type,
    "type.googleapis.com/main.MapIdentifyRequest",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    override fun encodedSize(`value`: IdentifyMapRequest): Int {
        var size = value.unknownFields.size
        // equals is used rather than != so that -0.0, which != treats as equal to 0.0, still
        // counts as non-default and is written with its sign. A present double costs a tag byte
        // plus 8 fixed bytes, so x = 1.5 adds 9.
        if (!value.x.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.x)
        if (!value.y.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.y)
        if (!value.mapWidthMeters.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.mapWidthMeters)
        if (value.wkid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.wkid)
        if (value.sessionId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.sessionId)
        // Every element gets its own tag. For ["a", "bc"] that is (1 + 1 + 1) + (1 + 1 + 2) = 7
        // bytes, and an empty list adds 0.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.layerNames)
        return size
    }

    override fun encode(writer: ProtoWriter, `value`: IdentifyMapRequest) {
        if (!value.x.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.x)
        if (!value.y.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.y)
        if (!value.mapWidthMeters.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.mapWidthMeters)
        if (value.wkid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.wkid)
        if (value.sessionId != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sessionId)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.layerNames)
        writer.writeBytes(value.unknownFields)
    }

    // The reverse writer takes the fields from last to first.
    override fun encode(writer: ReverseProtoWriter, `value`: IdentifyMapRequest) {
        // Writing backwards, the unknown fields go first and the list goes before the scalars. The
        // finished bytes then follow the same field order as the forward encode.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.layerNames)
        if (value.sessionId != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sessionId)
        if (value.wkid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.wkid)
        if (!value.mapWidthMeters.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.mapWidthMeters)
        if (!value.y.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.y)
        if (!value.x.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.x)
    }

    override fun decode(reader: ProtoReader): IdentifyMapRequest {
        var x: kotlin.Double = 0.0
        var y: kotlin.Double = 0.0
        var mapWidthMeters: kotlin.Double = 0.0
        var wkid: kotlin.Long = 0L
        var sessionId: kotlin.String = ""
        val layerNames = mutableListOf<kotlin.String>()
        val unknownFields = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> x = ProtoAdapter.DOUBLE.decode(reader)
                2 -> y = ProtoAdapter.DOUBLE.decode(reader)
                3 -> mapWidthMeters = ProtoAdapter.DOUBLE.decode(reader)
                4 -> wkid = ProtoAdapter.INT64.decode(reader)
                5 -> sessionId = ProtoAdapter.STRING.decode(reader)
                // Each tag 6 appends one name, so the list keeps wire order and duplicates. If
                // field 6 is absent, the list stays empty.
                6 -> layerNames.add(ProtoAdapter.STRING.decode(reader))
                else -> reader.readUnknownField(tag)
            }
        }
        return IdentifyMapRequest(
            x = x,
            y = y,
            mapWidthMeters = mapWidthMeters,
            wkid = wkid,
            sessionId = sessionId,
            layerNames = layerNames,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }

    override fun redact(`value`: IdentifyMapRequest): IdentifyMapRequest = IdentifyMapRequest(
        x = value.x,
        y = value.y,
        mapWidthMeters = value.mapWidthMeters,
        wkid = value.wkid,
        sessionId = value.sessionId,
        layerNames = value.layerNames,
        unknownFields = ByteString.EMPTY
    )
}
