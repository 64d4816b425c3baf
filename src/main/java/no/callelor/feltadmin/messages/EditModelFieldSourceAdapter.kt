/*
 * Converts DataSource to and from protobuf bytes under the wire name main.EditModelFieldSource,
 * with globalId on tag 1, collection on tag 2 and fieldId on tag 3. Fields holding their default
 * are never written, and decode restores those defaults for absent tags, so a default value and an
 * absent field cannot be told apart. encodedSize must agree with both encode overloads. The
 * reverse overload issues its writes in the opposite order to produce the same bytes.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class EditModelFieldSourceAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<DataSource>,
  syntax: Syntax
) : ProtoAdapter<DataSource>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.EditModelFieldSource", syntax, null, "feltadmin_grpc.proto"
) {
  override fun encodedSize(value: DataSource): Int {
    var size = value.unknownFields.size
    if (value.globalId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.globalId)
    if (value.collection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.collection)
    // For example, fieldId 300 costs 1 key byte plus a 2-byte varint, 3 in all. A negative fieldId
    // costs 11, because INT32 sign-extends to 10 bytes.
    if (value.fieldId != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.fieldId)
    return size
  }

  override fun encode(writer: ProtoWriter, value: DataSource) {
    if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.globalId)
    if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.collection)
    if (value.fieldId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.fieldId)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: DataSource) {
    writer.writeBytes(value.unknownFields)
    if (value.fieldId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.fieldId)
    if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.collection)
    if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.globalId)
  }

  override fun redact(value: DataSource): DataSource = value
  override fun decode(reader: ProtoReader): DataSource {
    var globalId: String = ""
    var collection: String = ""
    var fieldId: Int = 0
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // A repeated tag overwrites the earlier value, and unknown tags are kept in unknownFields.
        1 -> globalId = ProtoAdapter.STRING.decode(reader)
        2 -> collection = ProtoAdapter.STRING.decode(reader)
        3 -> fieldId = ProtoAdapter.INT32.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return DataSource(
      globalId = globalId,
      collection = collection,
      fieldId = fieldId,
      unknownFields = unknownFields
    )
  }
}
