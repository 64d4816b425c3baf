/*
 * Encodes and decodes CopyImageRequest, with jobId as a nested ConfigEntry in field 1 and
 * fromTarget and toTarget as Target values in fields 2 and 3. A null jobId and Target.None_ are
 * treated as absent and never written. This matches the values the reader starts from.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class CopyImageRequestAdapter(
  fieldEncoding: com.c.a.f_2,
  type: KClass<CopyImageRequest>,
  syntax: com.c.a.ag
) : com.c.a.w<CopyImageRequest>(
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
  override fun a(`value`: CopyImageRequest): Int {
    var size = `value`.a().e()
    if (`value`.jobId != null) size += ConfigEntry.ADAPTER.a(1,
        `value`.jobId)
    if (`value`.fromTarget != Target.None_) size +=
        Target.ADAPTER.a(2, `value`.fromTarget)
    if (`value`.toTarget != Target.None_) size += Target.ADAPTER.a(3,
        `value`.toTarget)
    return size
  }

  override fun a(writer: com.c.a.ab, `value`: CopyImageRequest) {
    if (`value`.jobId != null) ConfigEntry.ADAPTER.a(writer,
        1, `value`.jobId)
    if (`value`.fromTarget != Target.None_) Target.ADAPTER.a(writer,
        2, `value`.fromTarget)
    if (`value`.toTarget != Target.None_) Target.ADAPTER.a(writer,
        3, `value`.toTarget)
    writer.a(`value`.a())
  }

  /**
   * Writes the same fields as the method above in reverse order, beginning with value.a().
   */
  override fun a(writer: com.c.a.ae, `value`: CopyImageRequest) {
    writer.a(`value`.a())
    if (`value`.toTarget != Target.None_) Target.ADAPTER.a(writer, 3,
        `value`.toTarget)
    if (`value`.fromTarget != Target.None_) Target.ADAPTER.a(writer,
        2, `value`.fromTarget)
    if (`value`.jobId != null) ConfigEntry.ADAPTER.a(writer, 1,
        `value`.jobId)
  }

  override fun a(reader: com.c.a.V): CopyImageRequest {
    var jobId: ConfigEntry? = null
    var fromTarget = Target.None_
    var toTarget = Target.None_
    val unknownFields = reader.a()
    var tag = reader.b()
    while (tag != -1) {
      when (tag) {
        1 -> jobId = ConfigEntry.ADAPTER.a(reader)
        // If Target.ADAPTER.a throws com.c.a.z, fromTarget keeps its earlier value, which is None_
        // unless an earlier field 2 was read. The number in e.value is then handed back to the
        // reader as a VARINT under the same tag, instead of failing the whole read.
        2 -> try {
          fromTarget = Target.ADAPTER.a(reader)
        } catch (e: com.c.a.z) {
          reader.a(tag, com.c.a.f_2.VARINT, e.value.toLong())
        }
        // Uses the same recovery for toTarget: it keeps its prior value and passes e.value back
        // under tag 3.
        3 -> try {
          toTarget = Target.ADAPTER.a(reader)
        } catch (e: com.c.a.z) {
          reader.a(tag, com.c.a.f_2.VARINT, e.value.toLong())
        }
        else -> reader.a(tag)
      }
      tag = reader.b()
    }
    return CopyImageRequest(
      jobId = jobId,
      fromTarget = fromTarget,
      toTarget = toTarget,
      unknownFields = reader.a(unknownFields)
    )
  }
}
