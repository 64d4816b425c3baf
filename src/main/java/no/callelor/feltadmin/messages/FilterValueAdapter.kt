/*
 * Encodes and decodes FilterValue for main.FilterValue, using field 1 for tableCellIndex and field
 * 10 for prettyValue. The size method, both writers and the reader must agree on these numbers and
 * on the skip rules.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class FilterValueAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  type: KClass<FilterValue>,
  syntax: Syntax
) : ProtoAdapter<FilterValue>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.FilterValue",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  override fun encodedSize(value: FilterValue): Int {
    var size = value.unknownFields.size
    // Zero and the empty string are proto3 defaults and are not written. The reader starts from 0L
    // and "", so both round-trip unchanged.
    if (value.tableCellIndex != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.tableCellIndex)
    if (value.prettyValue != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.prettyValue)
    return size
  }

  override fun encode(writer: ProtoWriter, value: FilterValue) {
    if (value.tableCellIndex != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.tableCellIndex)
    if (value.prettyValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.prettyValue)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: FilterValue) {
    writer.writeBytes(value.unknownFields)
    // Mirrored order: value.unknownFields first, then field 10, then field 1.
    if (value.prettyValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.prettyValue)
    if (value.tableCellIndex != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.tableCellIndex)
  }

  override fun redact(value: FilterValue): FilterValue = value
  override fun decode(reader: ProtoReader): FilterValue {
    var tableCellIndex = 0L
    var prettyValue = ""
    val token = reader.beginMessage()
    while (true) {
      // Only tags 1 and 10 are kept; tag 2 or any other tag is passed to reader.readUnknownField(tag).
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> tableCellIndex = ProtoAdapter.INT64.decode(reader)
        10 -> prettyValue = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return FilterValue(
        tableCellIndex = tableCellIndex,
        prettyValue = prettyValue,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
}
