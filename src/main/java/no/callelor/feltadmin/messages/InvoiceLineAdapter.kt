/*
 * Converts InvoiceLine messages to and from the protobuf wire format through Wire. The size,
 * forward encode, reverse encode and decode methods all handle the same three string fields, under
 * tags 1, 2 and 3. They follow proto3 rules: an empty string is never written, and a missing field
 * decodes back as empty. Bytes the decoder does not recognise are kept in unknownFields and
 * written out again after the known fields.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class InvoiceLineAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  messageType: KClass<InvoiceLine>,

  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<InvoiceLine>(
  fieldEncoding,
  messageType,
  "type.googleapis.com/main.InvoiceLine",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  /**
   * Must agree byte for byte with encode, because the writer builds length prefixes from this
   * size. For title "Ab" it adds 4: 1 key byte, 1 length byte and 2 data bytes.
   */
  override fun encodedSize(value: InvoiceLine): Int {
    var size = value.unknownFields.size
    if (value.title != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
    if (value.description != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.description)
    if (value.unit != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(3, value.unit)
    if (value.globalId != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(4, value.globalId)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: InvoiceLine) {
    if (value.title != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    if (value.description != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description)
    if (value.unit != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.unit)
    if (value.globalId != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 4, value.globalId)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end, so fields go in last to first. The finished
   * bytes still read tag 1, 2, 3 and then the unknown fields, as in the forward encode.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: InvoiceLine) {
    writer.writeBytes(value.unknownFields)
    if (value.globalId != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 4, value.globalId)
    if (value.unit != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.unit)
    if (value.description != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description)
    if (value.title != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
  }

  override fun redact(value: InvoiceLine): InvoiceLine = value
  override fun decode(reader: com.squareup.wire.ProtoReader): InvoiceLine {
    var title: String = ""
    var description: String = ""
    var unit: String = ""
    var globalId: String = ""
    // forEachTag runs the block once per field and returns the bytes of every field passed to
    // readUnknownField. If a tag appears twice, the later value wins.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> title = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
        2 -> description = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
        3 -> unit = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
        4 -> globalId = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return InvoiceLine(
      title = title,
      description = description,
      unit = unit,
      globalId = globalId,
      unknownFields = unknownFields
    )
  }
}
