/*
 * Converts EditModelFloatValue to and from protobuf bytes, storing the double under tag 1 as a
 * fixed 64-bit field. A value equal to 0.0 is omitted, and decode yields 0.0 when tag 1 is
 * missing. Other tags are kept as raw bytes and written back after the value.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class EditModelFloatValueAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<EditModelFloatValue>,
  syntax: Syntax
) : ProtoAdapter<EditModelFloatValue>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.EditModelFloatValue", syntax, null, "feltadmin_grpc.proto"
) {
  // equals() rather than != so that -0.0 is still written
  override fun encodedSize(value: EditModelFloatValue): Int {
    var size = value.unknownFields.size
    // For example, 1.5 costs 1 key byte plus 8 data bytes, 9 in all. NaN also counts as non-zero
    // here and is written.
    if (!value.value_.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.value_)
    return size
  }

  override fun encode(writer: ProtoWriter, value: EditModelFloatValue) {
    if (!value.value_.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.value_)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: EditModelFloatValue) {
    writer.writeBytes(value.unknownFields)
    // This is written after the unknown bytes because the reverse writer builds its output from
    // the end.
    if (!value.value_.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.value_)
  }

  override fun redact(value: EditModelFloatValue): EditModelFloatValue = value
  override fun decode(reader: ProtoReader): EditModelFloatValue {
    var value_: Double = 0.0
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> value_ = ProtoAdapter.DOUBLE.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return EditModelFloatValue(
      value_ = value_,
      unknownFields = unknownFields
    )
  }
}
