/*
 * Converts EditModelPage to and from the wire: title under tag 1, each section as a nested message
 * under tag 3, deletable as a bool under tag 4 and failure under tag 5. Scalars at their proto3
 * defaults are skipped. The size, forward and reverse paths must agree field for field.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class EditModelPageAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<EditModelPage>,
  syntax: Syntax
) : ProtoAdapter<EditModelPage>(
  fieldEncoding = fieldEncoding,
  type = type,
  typeUrl = "type.googleapis.com/main.EditModelPage",
  syntax = syntax,
  identity = null,
  sourceFile = "feltadmin_grpc.proto"
) {
  override fun encodedSize(`value`: EditModelPage): Int {
    var size = value.unknownFields.size
    if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
    // The repeated field has no emptiness check because an empty list contributes nothing. Each
    // section is written as its own tag-3 record, so three sections give three records.
    size += EditModelSection.ADAPTER.asRepeated().encodedSizeWithTag(3, value.sections)
    // false is the proto3 default and is omitted. true costs one tag byte plus one value byte.
    if (value.deletable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.deletable)
    if (value.failure != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.failure)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: EditModelPage) {
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    EditModelSection.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.sections)
    if (value.deletable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.deletable)
    if (value.failure != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.failure)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer prepends, so fields are emitted from tag 5 down to tag 1 after the unknown
   * bytes. This yields the same final order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: EditModelPage) {
    writer.writeBytes(value.unknownFields)
    if (value.failure != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.failure)
    if (value.deletable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.deletable)
    EditModelSection.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.sections)
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
  }

  override fun redact(value: EditModelPage): EditModelPage = value
  override fun decode(reader: ProtoReader): EditModelPage {
    var title: String = ""
    // The list starts empty and grows by one for each tag-3 record, so a page with no sections
    // decodes to an empty list.
    val sections: MutableList<EditModelSection> = mutableListOf()
    var deletable: Boolean = false
    var failure: String = ""
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> title = ProtoAdapter.STRING.decode(reader)
        // Each record is decoded and appended on its own, which keeps the wire order. Records need
        // not be adjacent on the wire.
        3 -> sections.add(EditModelSection.ADAPTER.decode(reader))
        4 -> deletable = ProtoAdapter.BOOL.decode(reader)
        5 -> failure = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return EditModelPage(
      title = title,
      sections = sections,
      deletable = deletable,
      failure = failure,
      unknownFields = unknownFields
    )
  }
}
