/*
 * Converts FeatureRecord values to and from protobuf bytes under the main.TableHeader type name.
 * It uses tag 1 for index, 2 for label, 3 for summable and 4 for hideByDefault. encodedSize and
 * both encode methods skip any field equal to its proto3 default, so a record with all defaults
 * encodes to nothing but its unknown fields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class TableHeaderAdapter(
  fieldEncoding: FieldEncoding,
  messageType: KClass<FeatureRecord>,
  syntax: Syntax
) : ProtoAdapter<FeatureRecord>(fieldEncoding, messageType,
    "type.googleapis.com/main.TableHeader", syntax, null, "feltadmin_grpc.proto") {
  override fun encodedSize(value: FeatureRecord): Int {
    // Uses the same default checks as the encoders, which keeps this total equal to the bytes
    // written. For example, index 0, an empty label and both flags false give just the
    // unknown-field size.
    var size = value.unknownFields.size
    if (value.index != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.index)
    if (value.label != "") size += STRING.encodedSizeWithTag(2, value.label)
    if (value.summable != false) size += BOOL.encodedSizeWithTag(3, value.summable)
    if (value.hideByDefault != false) size += BOOL.encodedSizeWithTag(4, value.hideByDefault)
    return size
  }

  override fun encode(writer: ProtoWriter, value: FeatureRecord) {
    if (value.index != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.index)
    if (value.label != "") STRING.encodeWithTag(writer, 2, value.label)
    if (value.summable != false) BOOL.encodeWithTag(writer, 3, value.summable)
    if (value.hideByDefault != false) BOOL.encodeWithTag(writer, 4, value.hideByDefault)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: FeatureRecord) {
    // Writes go in reverse tag order, with unknown fields first, because the reverse writer
    // prepends. The final bytes come out as tags 1, 2, 3, 4 followed by the unknown fields, the
    // same as the forward encode.
    writer.writeBytes(value.unknownFields)
    if (value.hideByDefault != false) BOOL.encodeWithTag(writer, 4, value.hideByDefault)
    if (value.summable != false) BOOL.encodeWithTag(writer, 3, value.summable)
    if (value.label != "") STRING.encodeWithTag(writer, 2, value.label)
    if (value.index != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.index)
  }

  override fun redact(value: FeatureRecord): FeatureRecord = value
  override fun decode(reader: ProtoReader): FeatureRecord {
    var index: Long = 0L
    var label: String = ""
    var summable: Boolean = false
    var hideByDefault: Boolean = false
    // A repeated tag keeps its last value. Unrecognized tags are preserved in unknownFields so
    // later encoding writes them back.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> index = ProtoAdapter.INT64.decode(reader)
        2 -> label = STRING.decode(reader)
        3 -> summable = BOOL.decode(reader)
        4 -> hideByDefault = BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return FeatureRecord(
      index = index,
      label = label,
      summable = summable,
      hideByDefault = hideByDefault,
      unknownFields = unknownFields
    )
  }
}
