/*
 * Translates SaveImageRequest to and from protobuf bytes, with image on tag 1, jobId on tag 2,
 * filename on tag 3 and target on tag 4. Nested messages go through Image.ADAPTER and
 * ConfigEntry.ADAPTER. Any field at its default (null, empty string or Target.None_) is skipped on
 * write and restored on read, so a default value cannot be told apart from an absent field.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import no.callelor.common.Image

class SaveImageRequestAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    `type`: KClass<SaveImageRequest>,
    syntax: Syntax
) : ProtoAdapter<SaveImageRequest>(
    fieldEncoding,
    `type`,
    "type.googleapis.com/main.SaveImageRequest",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {

    override fun encodedSize(value: SaveImageRequest): Int {
      var size = value.unknownFields.size
      if (value.image != null) size += Image.ADAPTER.encodedSizeWithTag(1, value.image)
      if (value.jobId != null) size += ConfigEntry.ADAPTER.encodedSizeWithTag(2, value.jobId)
      // A filename of "abc" costs 5 bytes: one key byte, one length byte and three bytes of text.
      if (value.filename != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.filename)
      if (value.target != Target.None_) size += Target.ADAPTER.encodedSizeWithTag(4, value.target)
      return size
    }

    override fun encode(writer: ProtoWriter, value: SaveImageRequest) {
      if (value.image != null) Image.ADAPTER.encodeWithTag(writer, 1, value.image)
      if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 2, value.jobId)
      if (value.filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.filename)
      if (value.target != Target.None_) Target.ADAPTER.encodeWithTag(writer, 4, value.target)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Because this writer prepends, unknownFields goes first and fields follow from tag 4 down to
     * 1. This gives the same final order as the forward encoder.
     */
    override fun encode(writer: ReverseProtoWriter, value: SaveImageRequest) {
      writer.writeBytes(value.unknownFields)
      if (value.target != Target.None_) Target.ADAPTER.encodeWithTag(writer, 4, value.target)
      if (value.filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.filename)
      if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 2, value.jobId)
      if (value.image != null) Image.ADAPTER.encodeWithTag(writer, 1, value.image)
    }

    override fun redact(value: SaveImageRequest): SaveImageRequest = value
    override fun decode(reader: ProtoReader): SaveImageRequest {
      var image: Image? = null
      var jobId: ConfigEntry? = null
      var filename: String = ""
      var target: Target = Target.None_
      // A repeated tag overwrites its earlier value, and unrecognised tags become the returned
      // unknownFields.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          1 -> image = Image.ADAPTER.decode(reader)
          2 -> jobId = ConfigEntry.ADAPTER.decode(reader)
          3 -> filename = ProtoAdapter.STRING.decode(reader)
          // If the number has no Target constant, target keeps its prior value. The raw number is
          // then kept as an unknown varint, so it survives re-encoding.
          4 -> try {
            target = Target.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          else -> reader.readUnknownField(tag)
        }
      }
      return SaveImageRequest(
        image = image,
        jobId = jobId,
        filename = filename,
        target = target,
        unknownFields = unknownFields
      )
    }
}
