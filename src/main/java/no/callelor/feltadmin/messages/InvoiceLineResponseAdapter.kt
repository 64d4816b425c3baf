/*
 * Encodes, sizes and decodes InvoiceLineResponse for Wire in proto3 form. Title and collection are
 * strings under tags 1 and 3 and are skipped when empty. Each InvoiceLine in lines is written as
 * its own tag 2 record by InvoiceLine.ADAPTER, so this adapter relies on that one for the nested
 * sizes and bytes.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class InvoiceLineResponseAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  messageType: KClass<InvoiceLineResponse>,

  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<InvoiceLineResponse>(
  fieldEncoding,
  messageType,
  "type.googleapis.com/main.InvoiceLineResponse",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  override fun encodedSize(value: InvoiceLineResponse): Int {
    var size = value.unknownFields.size
    if (value.title != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
    // No emptiness check is needed here because the repeated adapter adds nothing for an empty
    // list. For two lines it counts two tag 2 records, each with its own key and length prefix.
    size += no.callelor.feltadmin.messages.InvoiceLine.ADAPTER.asRepeated().encodedSizeWithTag(2, value.lines)
    if (value.collection != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(3, value.collection)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: InvoiceLineResponse) {
    if (value.title != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    no.callelor.feltadmin.messages.InvoiceLine.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.lines)
    if (value.collection != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.collection)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Fields are written in reverse tag order with the unknown fields first, because the reverse
   * writer prepends. The finished bytes match those of the forward encode.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: InvoiceLineResponse) {
    writer.writeBytes(value.unknownFields)
    if (value.collection != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.collection)
    no.callelor.feltadmin.messages.InvoiceLine.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.lines)
    if (value.title != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
  }

  override fun redact(value: InvoiceLineResponse): InvoiceLineResponse = value
  override fun decode(reader: com.squareup.wire.ProtoReader): InvoiceLineResponse {
    var title: String = ""
    val lines = mutableListOf<InvoiceLine>()
    var collection: String = ""
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> title = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
        // Each tag 2 record appends one line, so the order of the lines on the wire becomes the
        // order of the list.
        2 -> lines.add(no.callelor.feltadmin.messages.InvoiceLine.ADAPTER.decode(reader))
        3 -> collection = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return InvoiceLineResponse(
      title = title,
      lines = lines,
      collection = collection,
      unknownFields = unknownFields
    )
  }
}
