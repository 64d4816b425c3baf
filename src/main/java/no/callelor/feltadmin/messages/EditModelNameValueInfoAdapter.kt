/*
 * Reads and writes EditModelNameValueInfo on the wire: name under tag 1, value_ under tag 2 and
 * type as a varint enum under tag 5. Decoding starts every field at its proto3 default and
 * overwrites it as tags arrive. Encoding skips any field still at its default.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class EditModelNameValueInfoAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<EditModelNameValueInfo>,
  syntax: Syntax
) : ProtoAdapter<EditModelNameValueInfo>(
  fieldEncoding = fieldEncoding,
  type = type,
  typeUrl = "type.googleapis.com/main.EditModelNameValueInfo",
  syntax = syntax,
  identity = null,
  sourceFile = "feltadmin_grpc.proto"
) {
  private fun decodeMessage(reader: ProtoReader): EditModelNameValueInfo {
    var name: String = ""
    var value_: String = ""
    var type: DisplayStyle = DisplayStyle.CARD
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> name = ProtoAdapter.STRING.decode(reader)
        2 -> value_ = ProtoAdapter.STRING.decode(reader)
        // A tag-5 number with no DisplayStyle constant does not fail the decode. type stays CARD
        // and the number is recorded as an unknown varint under tag 5. For example, wire value 7
        // gives type CARD with 7 kept in unknownFields, and encode writes it back as tag 5 among
        // the unknown bytes.
        5 -> try { type = DisplayStyle.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          // Unknown enum constants are kept as unknown varint fields
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        else -> reader.readUnknownField(tag)
      }
    }
    return EditModelNameValueInfo(
      name = name,
      value_ = value_,
      type = type,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: EditModelNameValueInfo): EditModelNameValueInfo = value
  override fun decode(reader: ProtoReader): EditModelNameValueInfo = decodeMessage(reader)

  override fun encodedSize(`value`: EditModelNameValueInfo): Int {
    var size = value.unknownFields.size
    if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
    if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.value_)
    // CARD has wire number 0, the proto3 default, so it adds no bytes. BADGE adds its tag and a
    // one-byte varint.
    if (value.type != DisplayStyle.CARD) size +=
        DisplayStyle.ADAPTER.encodedSizeWithTag(5, value.type)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: EditModelNameValueInfo) {
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
    if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
    if (value.type != DisplayStyle.CARD) DisplayStyle.ADAPTER.encodeWithTag(writer, 5, value.type)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Fields go in reverse of the forward encode because the reverse writer prepends. The final byte
   * order is tags 1, 2, 5 and then unknown bytes, matching the other encode method.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: EditModelNameValueInfo) {
    writer.writeBytes(value.unknownFields)
    if (value.type != DisplayStyle.CARD) DisplayStyle.ADAPTER.encodeWithTag(writer, 5, value.type)
    if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
  }
}
