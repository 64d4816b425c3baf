/*
 * Encodes and decodes Extent values, with ready as field 1 and building as field 2, registered
 * under the type name main.TableSearchIndexStatus. Each flag is written only when it is true, so
 * an all-false Extent adds nothing beyond value.unknownFields. The reader starts both flags at false to
 * restore them.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class TableSearchIndexStatusAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<Extent>,
  syntax: Syntax
) : ProtoAdapter<Extent>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.TableSearchIndexStatus",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  override fun encodedSize(`value`: Extent): Int {
    var size = `value`.unknownFields.size
    if (`value`.ready != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, `value`.ready)
    if (`value`.building != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, `value`.building)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: Extent) {
    if (`value`.ready != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, `value`.ready)
    if (`value`.building != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, `value`.building)
    writer.writeBytes(`value`.unknownFields)
  }

  /**
   * Writes the same fields as the method above in reverse order, after value.unknownFields. Keep the two
   * orders matching.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: Extent) {
    writer.writeBytes(`value`.unknownFields)
    if (`value`.building != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, `value`.building)
    if (`value`.ready != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, `value`.ready)
  }

  /**
   * Reads until reader.nextTag() returns -1. A flag that appears more than once keeps its last value,
   * and other tags go to reader.readUnknownField(tag).
   */
  override fun redact(value: Extent): Extent = value
  override fun decode(reader: ProtoReader): Extent {
    var ready: Boolean = false
    var building: Boolean = false
    val unknownFields = reader.beginMessage()
    var tag = reader.nextTag()
    while (tag != -1) {
      when (tag) {
        1 -> ready = ProtoAdapter.BOOL.decode(reader)
        2 -> building = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
      tag = reader.nextTag()
    }
    return Extent(
      ready = ready,
      building = building,
      unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
    )
  }
}
