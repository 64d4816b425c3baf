/*
 * Converts EditModelSearchField messages to and from protobuf bytes, with field 1 as the
 * SearchMode enum and fields 2 and 3 as strings. encodedSize, the forward encode and the reverse
 * encode all skip a field that equals its default (Contractor or the empty string), so the three
 * must keep the same tests or the predicted size will not match the bytes written. decode starts
 * from those same defaults, so an omitted field comes back unchanged, and unrecognised tags are
 * carried through in unknownFields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class EditModelSearchFieldAdapter internal constructor(fieldEncoding: FieldEncoding, kc: KClass<EditModelSearchField>, syntax: Syntax) : ProtoAdapter<EditModelSearchField>(fieldEncoding, kc, "type.googleapis.com/main.EditModelSearchField", syntax, null, "feltadmin_grpc.proto") {
  /**
   * Sum of each written field's tagged size plus the raw unknown bytes; for example currentId
   * "abc" adds one key byte, one length byte and three data bytes, 5 in all, while an empty
   * currentId adds 0.
   */
  override fun encodedSize(value: EditModelSearchField): Int = value.unknownFields.size + (if (value.searchMode != SearchMode.Contractor) SearchMode.ADAPTER.encodedSizeWithTag(1, value.searchMode) else 0) + (if (value.currentDisplayValue != "") ProtoAdapter.STRING.encodedSizeWithTag(2, value.currentDisplayValue) else 0) + (if (value.currentId != "") ProtoAdapter.STRING.encodedSizeWithTag(3, value.currentId) else 0)

  override fun encode(writer: ProtoWriter, value: EditModelSearchField) {
    if (value.searchMode != SearchMode.Contractor) SearchMode.ADAPTER.encodeWithTag(writer, 1, value.searchMode)
    if (value.currentDisplayValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currentDisplayValue)
    if (value.currentId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.currentId)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end, so the unknown bytes go first and fields
   * follow in descending tag order, giving the same 1, 2, 3, unknown order as the forward encode.
   */
  override fun encode(reverseWriter: ReverseProtoWriter, value: EditModelSearchField) {
    reverseWriter.writeBytes(value.unknownFields)
    if (value.currentId != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 3, value.currentId)
    if (value.currentDisplayValue != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 2, value.currentDisplayValue)
    if (value.searchMode != SearchMode.Contractor) SearchMode.ADAPTER.encodeWithTag(reverseWriter, 1, value.searchMode)
  }

  override fun redact(value: EditModelSearchField): EditModelSearchField = value
  override fun decode(reader: ProtoReader): EditModelSearchField {
    var searchMode = SearchMode.Contractor
    var currentDisplayValue = ""
    var currentId = ""
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      // A tag seen twice keeps the last value read; on an unrecognised enum number, searchMode
      // keeps whatever it held before.
      when (tag) {
        1 -> try {
          searchMode = SearchMode.ADAPTER.decode(reader)
        } catch (e: EnumConstantNotFoundException) {
          // Unknown enum values are kept as unknown fields.
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        2 -> currentDisplayValue = ProtoAdapter.STRING.decode(reader)
        3 -> currentId = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return EditModelSearchField(
        searchMode = searchMode,
        currentDisplayValue = currentDisplayValue,
        currentId = currentId,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
}
