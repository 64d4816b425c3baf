/*
 * Converts MapModelRequest to and from protobuf wire bytes under proto3 rules. A field equal to
 * its default, a null jobId or mapType SilviCultureJobs, is never written, and a missing field
 * reads back as that default. decode starts its locals at those defaults and overwrites them tag
 * by tag, keeping anything it does not recognise as unknown fields. encodedSize must count exactly
 * the fields that encode writes, or any length prefix an enclosing message writes will be wrong.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class MapModelRequestAdapter : ProtoAdapter<MapModelRequest>(
    FieldEncoding.LENGTH_DELIMITED,
    MapModelRequest::class,
    "type.googleapis.com/main.MapModelRequest",
    Syntax.PROTO_3,
    null,
    "feltadmin_grpc.proto"
) {
    private fun decodeMessage(reader: ProtoReader): MapModelRequest {
        var jobId: ConfigEntry? = null
        var mapType: StorageType = StorageType.SilviCultureJobs
        val token = reader.beginMessage()
        var tag = reader.nextTag()
        // nextTag returns -1 once this message's bytes are used up. A repeated tag overwrites the
        // earlier value, so the last occurrence wins.
        while (tag != -1) {
            when (tag) {
                1 -> jobId = ConfigEntry.ADAPTER.decode(reader)
                // An unknown enum number leaves mapType at its prior value. The raw number is
                // carried in unknownFields, so a later encode writes it back out.
                2 -> try {
                    mapType = StorageType.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                    // Keep unrecognised enum values as unknown fields
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                else -> reader.readUnknownField(tag)
            }
            tag = reader.nextTag()
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return MapModelRequest(
            jobId = jobId,
            mapType = mapType!!,
            unknownFields = unknownFields
        )
    }

    override fun encodedSize(value: MapModelRequest): Int {
        var size = value.unknownFields.size
        if (value.jobId != null) size += ConfigEntry.ADAPTER.encodedSizeWithTag(1, value.jobId)
        if (value.mapType != StorageType.SilviCultureJobs) size += StorageType.ADAPTER.encodedSizeWithTag(2,
            value.mapType)
        return size
    }

    override fun encode(writer: ProtoWriter, value: MapModelRequest) {
        if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
        if (value.mapType != StorageType.SilviCultureJobs) StorageType.ADAPTER.encodeWithTag(writer, 2,
            value.mapType)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer fills its buffer from the end, so unknown fields go first and then tags
     * in descending order. The finished bytes come out in the same order as the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: MapModelRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.mapType != StorageType.SilviCultureJobs) StorageType.ADAPTER.encodeWithTag(writer, 2,
                value.mapType)
        if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
    }

    override fun decode(reader: ProtoReader): MapModelRequest = decodeMessage(reader)

    // No field is marked redacted; only unknown fields are dropped
    override fun redact(value: MapModelRequest): MapModelRequest = MapModelRequest(
        jobId = value.jobId?.let { ConfigEntry.ADAPTER.redact(it) },
        mapType = value.mapType,
        unknownFields = ByteString.EMPTY
    )
}
