/*
 * Converts EditModelLongTextValue to and from the protobuf wire format, where the message has one
 * string under tag 1. The size, forward-encode and reverse-encode paths must skip exactly the same
 * fields, or the size reported would not match the bytes written.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class EditModelLongTextValueAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<EditModelLongTextValue>,
  syntax: Syntax
) : ProtoAdapter<EditModelLongTextValue>(
  fieldEncoding = fieldEncoding,
  type = type,
  typeUrl = "type.googleapis.com/main.EditModelLongTextValue",
  syntax = syntax,
  identity = null,
  sourceFile = "feltadmin_grpc.proto"
) {
  override fun encodedSize(`value`: EditModelLongTextValue): Int {
    var size = `value`.unknownFields.size
    // An empty string is the proto3 default and is not written at all, so a message with value_ ""
    // and no unknown fields measures 0 bytes.
    if (`value`.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, `value`.value_)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: EditModelLongTextValue) {
    if (`value`.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, `value`.value_)
    writer.writeBytes(`value`.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end, so writing unknown bytes first and tag 1
   * last yields the same order as the forward encode: tag 1, then unknown bytes.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: EditModelLongTextValue) {
    writer.writeBytes(`value`.unknownFields)
    if (`value`.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, `value`.value_)
  }

  override fun redact(value: EditModelLongTextValue): EditModelLongTextValue = value
  override fun decode(reader: ProtoReader): EditModelLongTextValue {
    var value_: String = ""
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // If tag 1 appears more than once, each decode overwrites the last, so the final
        // occurrence wins.
        1 -> value_ = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return EditModelLongTextValue(
      value_ = value_,
      unknownFields = unknownFields
    )
  }
}
