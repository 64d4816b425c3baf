/*
 * Encodes and decodes CopyImageRequest, with jobId as a nested ConfigEntry in field 1 and
 * fromTarget and toTarget as Target values in fields 2 and 3. A null jobId and Target.None_ are
 * treated as absent and never written. This matches the values the reader starts from.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import kotlin.reflect.KClass
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class CopyImageRequestAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<CopyImageRequest>,
  syntax: Syntax
) : ProtoAdapter<CopyImageRequest>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.CopyImageRequest",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  /**
   * jobId counts only when it is non-null, and each target counts only when it differs from
   * Target.None_.
   */
  override fun encodedSize(`value`: CopyImageRequest): Int {
    var size = `value`.unknownFields.size
    if (`value`.jobId != null) size += ConfigEntry.ADAPTER.encodedSizeWithTag(1,
        `value`.jobId)
    if (`value`.fromTarget != Target.None_) size +=
        Target.ADAPTER.encodedSizeWithTag(2, `value`.fromTarget)
    if (`value`.toTarget != Target.None_) size += Target.ADAPTER.encodedSizeWithTag(3,
        `value`.toTarget)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: CopyImageRequest) {
    if (`value`.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer,
        1, `value`.jobId)
    if (`value`.fromTarget != Target.None_) Target.ADAPTER.encodeWithTag(writer,
        2, `value`.fromTarget)
    if (`value`.toTarget != Target.None_) Target.ADAPTER.encodeWithTag(writer,
        3, `value`.toTarget)
    writer.writeBytes(`value`.unknownFields)
  }

  /**
   * Writes the same fields as the method above in reverse order, beginning with value.unknownFields.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: CopyImageRequest) {
    writer.writeBytes(`value`.unknownFields)
    if (`value`.toTarget != Target.None_) Target.ADAPTER.encodeWithTag(writer, 3,
        `value`.toTarget)
    if (`value`.fromTarget != Target.None_) Target.ADAPTER.encodeWithTag(writer,
        2, `value`.fromTarget)
    if (`value`.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 1,
        `value`.jobId)
  }

  override fun redact(value: CopyImageRequest): CopyImageRequest = value
  override fun decode(reader: ProtoReader): CopyImageRequest {
    var jobId: ConfigEntry? = null
    var fromTarget = Target.None_
    var toTarget = Target.None_
    val unknownFields = reader.beginMessage()
    var tag = reader.nextTag()
    while (tag != -1) {
      when (tag) {
        1 -> jobId = ConfigEntry.ADAPTER.decode(reader)
        // If Target.ADAPTER.a throws EnumConstantNotFoundException, fromTarget keeps its earlier value, which is None_
        // unless an earlier field 2 was read. The number in e.value is then handed back to the
        // reader as a VARINT under the same tag, instead of failing the whole read.
        2 -> try {
          fromTarget = Target.ADAPTER.decode(reader)
        } catch (e: EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        // Uses the same recovery for toTarget: it keeps its prior value and passes e.value back
        // under tag 3.
        3 -> try {
          toTarget = Target.ADAPTER.decode(reader)
        } catch (e: EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        else -> reader.readUnknownField(tag)
      }
      tag = reader.nextTag()
    }
    return CopyImageRequest(
      jobId = jobId,
      fromTarget = fromTarget,
      toTarget = toTarget,
      unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
    )
  }
}
