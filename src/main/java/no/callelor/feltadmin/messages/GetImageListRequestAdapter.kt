/*
 * Maps ImageListRequest to and from proto3 fields: tag 1 carries jobId as an embedded ConfigEntry
 * message, and tag 2 carries target through Target.ADAPTER. A null jobId and a target of None_
 * count as defaults and are never written. decode starts from those same defaults, so a message
 * with both at default encodes to nothing beyond its unknown fields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class GetImageListRequestAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    type: KClass<ImageListRequest>,
    syntax: Syntax
  ) : ProtoAdapter<ImageListRequest>(
    fieldEncoding,
    type,
    "type.googleapis.com/main.GetImageListRequest",
    syntax,
    null,
    "feltadmin_grpc.proto"
  ) {
    override fun encodedSize(value: ImageListRequest): Int {
      var size = value.unknownFields.size
      if (value.jobId != null) size += ConfigEntry.ADAPTER.encodedSizeWithTag(1, value.jobId)
      // This default test must match the ones in both encode methods, otherwise the size reported
      // to the caller disagrees with the bytes written.
      if (value.target != Target.None_) size += Target.ADAPTER.encodedSizeWithTag(2, value.target)
      return size
    }

    override fun encode(writer: ProtoWriter, value: ImageListRequest) {
      if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
      if (value.target != Target.None_) Target.ADAPTER.encodeWithTag(writer, 2, value.target)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Tags go in descending order because the reverse writer prepends; the resulting bytes match
     * the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: ImageListRequest) {
      writer.writeBytes(value.unknownFields)
      if (value.target != Target.None_) Target.ADAPTER.encodeWithTag(writer, 2, value.target)
      if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
    }

    override fun redact(value: ImageListRequest): ImageListRequest = value
    override fun decode(reader: ProtoReader): ImageListRequest {
      var jobId: ConfigEntry? = null
      var target: Target = Target.None_
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // A second tag 1 replaces the earlier jobId instead of merging with it.
          1 -> jobId = ConfigEntry.ADAPTER.decode(reader)
          // In that case target stays at None_, but the number is written back out with
          // unknownFields when the message is encoded again.
          2 -> try {
            target = Target.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            // Unrecognised enum values are kept as unknown varint fields
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          else -> reader.readUnknownField(tag)
        }
      }
      return ImageListRequest(
        jobId = jobId,
        target = target,
        unknownFields = unknownFields
      )
    }
  }
