/*
 * Converts EditModelField messages to and from protobuf wire bytes for the Wire runtime.
 * encodedSize reports the exact byte count that either encode overload emits, and the writer uses
 * it as the length prefix when it embeds this message in a parent. Any field added here must
 * therefore appear in encodedSize, in both encode overloads and in decode, under the same tag. The
 * forward and reverse encoders produce the same byte sequence; the reverse one gets there by
 * making its calls in the opposite order. decode rebuilds the message from whatever tags arrive
 * and keeps unrecognised tags as raw bytes.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * Passes the wire type URL main.EditModelField and the schema file name to ProtoAdapter as
 * metadata.
 */
internal class EditModelFieldAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<EditModelField>,
  syntax: Syntax
) : ProtoAdapter<EditModelField>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.EditModelField", syntax, null, "feltadmin_grpc.proto"
) {
  override fun encodedSize(value: EditModelField): Int {
    // Unknown fields are counted at their raw byte length because encode writes them back verbatim
    // at the end.
    var size = value.unknownFields.size
    // Proto3 scalars equal to their default are skipped entirely. For example, a title of "ab"
    // costs 1 key byte, 1 length byte and 2 data bytes, 4 in all.
    if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
    // The message-typed fields 2 to 15 need no guard because encodedSizeWithTag returns 0 for a
    // null value, so only the fields that are set add bytes.
    size += EditModelLongTextValue.ADAPTER.encodedSizeWithTag(2, value.longText)
    size += EditModelShortTextValue.ADAPTER.encodedSizeWithTag(3, value.shortText)
    size += EditModelDropdownValue.ADAPTER.encodedSizeWithTag(4, value.dropdown)
    size += EditModelIntegerValue.ADAPTER.encodedSizeWithTag(5, value.integer)
    size += EditModelBoolValue.ADAPTER.encodedSizeWithTag(6, value.boolean)
    size += EditModelFloatValue.ADAPTER.encodedSizeWithTag(7, value.float)
    size += EditModelDivider.ADAPTER.encodedSizeWithTag(8, value.divider)
    size += EditModelSearchField.ADAPTER.encodedSizeWithTag(9, value.search)
    size += EditModelButtonField.ADAPTER.encodedSizeWithTag(10, value.button)
    size += EditModelDateField.ADAPTER.encodedSizeWithTag(11, value.date)
    size += EditModelLabelField.ADAPTER.encodedSizeWithTag(12, value.label)
    size += EditModelUploadFileButtonField.ADAPTER.encodedSizeWithTag(13, value.uploadFileButton)
    size += EditModelShowFileButtonField.ADAPTER.encodedSizeWithTag(14, value.showFileButton)
    size += EditModelNameValueInfo.ADAPTER.encodedSizeWithTag(15, value.nameValueInfo)
    // Each DataSource in the list is sized as its own tag-20 record, so an empty list adds
    // nothing.
    size += DataSource.ADAPTER.asRepeated().encodedSizeWithTag(20, value.source)
    if (value.editable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(21, value.editable)
    // Tags 21 to 24 need two-byte keys, since the key is the tag shifted left by 3 (22 gives 176,
    // above the one-byte limit of 127). So section 5 costs 3 bytes, while a negative section costs
    // 12 because INT32 sign-extends to a 10-byte varint.
    if (value.section != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(22, value.section)
    if (value.sortIx != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(23, value.sortIx)
    if (value.disabledInput != false)
      size += ProtoAdapter.BOOL.encodedSizeWithTag(24, value.disabledInput)
    return size
  }

  override fun encode(writer: ProtoWriter, value: EditModelField) {
    // Writes title, the list and the scalar tags before the message tags 2 to 15, so byte order
    // differs from tag order. decode accepts any order, but this sequence must stay the mirror of
    // the reverse encoder.
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    DataSource.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.source)
    if (value.editable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.editable)
    if (value.section != 0) ProtoAdapter.INT32.encodeWithTag(writer, 22, value.section)
    if (value.sortIx != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 23, value.sortIx)
    if (value.disabledInput != false)
      ProtoAdapter.BOOL.encodeWithTag(writer, 24, value.disabledInput)
    EditModelLongTextValue.ADAPTER.encodeWithTag(writer, 2, value.longText)
    EditModelShortTextValue.ADAPTER.encodeWithTag(writer, 3, value.shortText)
    EditModelDropdownValue.ADAPTER.encodeWithTag(writer, 4, value.dropdown)
    EditModelIntegerValue.ADAPTER.encodeWithTag(writer, 5, value.integer)
    EditModelBoolValue.ADAPTER.encodeWithTag(writer, 6, value.boolean)
    EditModelFloatValue.ADAPTER.encodeWithTag(writer, 7, value.float)
    EditModelDivider.ADAPTER.encodeWithTag(writer, 8, value.divider)
    EditModelSearchField.ADAPTER.encodeWithTag(writer, 9, value.search)
    EditModelButtonField.ADAPTER.encodeWithTag(writer, 10, value.button)
    EditModelDateField.ADAPTER.encodeWithTag(writer, 11, value.date)
    EditModelLabelField.ADAPTER.encodeWithTag(writer, 12, value.label)
    EditModelUploadFileButtonField.ADAPTER.encodeWithTag(writer, 13, value.uploadFileButton)
    EditModelShowFileButtonField.ADAPTER.encodeWithTag(writer, 14, value.showFileButton)
    EditModelNameValueInfo.ADAPTER.encodeWithTag(writer, 15, value.nameValueInfo)
    // Unknown fields kept from an earlier decode go out last and unchanged, so a round trip
    // preserves tags this adapter does not know.
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: EditModelField) {
    // ReverseProtoWriter fills its buffer from the end, so these calls run in exactly the opposite
    // order of the forward encoder to produce identical bytes. Unknown fields written first here
    // therefore end up last in the output.
    writer.writeBytes(value.unknownFields)
    EditModelNameValueInfo.ADAPTER.encodeWithTag(writer, 15, value.nameValueInfo)
    EditModelShowFileButtonField.ADAPTER.encodeWithTag(writer, 14, value.showFileButton)
    EditModelUploadFileButtonField.ADAPTER.encodeWithTag(writer, 13, value.uploadFileButton)
    EditModelLabelField.ADAPTER.encodeWithTag(writer, 12, value.label)
    EditModelDateField.ADAPTER.encodeWithTag(writer, 11, value.date)
    EditModelButtonField.ADAPTER.encodeWithTag(writer, 10, value.button)
    EditModelSearchField.ADAPTER.encodeWithTag(writer, 9, value.search)
    EditModelDivider.ADAPTER.encodeWithTag(writer, 8, value.divider)
    EditModelFloatValue.ADAPTER.encodeWithTag(writer, 7, value.float)
    EditModelBoolValue.ADAPTER.encodeWithTag(writer, 6, value.boolean)
    EditModelIntegerValue.ADAPTER.encodeWithTag(writer, 5, value.integer)
    EditModelDropdownValue.ADAPTER.encodeWithTag(writer, 4, value.dropdown)
    EditModelShortTextValue.ADAPTER.encodeWithTag(writer, 3, value.shortText)
    EditModelLongTextValue.ADAPTER.encodeWithTag(writer, 2, value.longText)
    if (value.disabledInput != false)
      ProtoAdapter.BOOL.encodeWithTag(writer, 24, value.disabledInput)
    if (value.sortIx != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 23, value.sortIx)
    if (value.section != 0) ProtoAdapter.INT32.encodeWithTag(writer, 22, value.section)
    if (value.editable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.editable)
    DataSource.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.source)
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
  }

  override fun redact(value: EditModelField): EditModelField = value
  override fun decode(reader: ProtoReader): EditModelField {
    // Locals start at the proto3 defaults, so any field absent from the input ends up as the
    // default text, false, 0 or null.
    var title: String = ""
    var longText: EditModelLongTextValue? = null
    var shortText: EditModelShortTextValue? = null
    var dropdown: EditModelDropdownValue? = null
    var integer: EditModelIntegerValue? = null
    var boolean: EditModelBoolValue? = null
    var float: EditModelFloatValue? = null
    var divider: EditModelDivider? = null
    var search: EditModelSearchField? = null
    var button: EditModelButtonField? = null
    var date: EditModelDateField? = null
    var label: EditModelLabelField? = null
    var uploadFileButton: EditModelUploadFileButtonField? = null
    var showFileButton: EditModelShowFileButtonField? = null
    var nameValueInfo: EditModelNameValueInfo? = null
    var editable: Boolean = false
    var section: Int = 0
    var sortIx: Long = 0L
    var disabledInput: Boolean = false
    // source collects every tag-20 record in arrival order, while every other tag overwrites its
    // earlier value when repeated.
    val source = mutableListOf<DataSource>()
    // forEachTag runs the block once per field until the message ends, then returns the bytes
    // gathered by readUnknownField.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> title = ProtoAdapter.STRING.decode(reader)
        // A second occurrence of a message tag replaces the earlier value instead of merging into
        // it.
        2 -> longText = EditModelLongTextValue.ADAPTER.decode(reader)
        3 -> shortText = EditModelShortTextValue.ADAPTER.decode(reader)
        4 -> dropdown = EditModelDropdownValue.ADAPTER.decode(reader)
        5 -> integer = EditModelIntegerValue.ADAPTER.decode(reader)
        6 -> boolean = EditModelBoolValue.ADAPTER.decode(reader)
        7 -> float = EditModelFloatValue.ADAPTER.decode(reader)
        8 -> divider = EditModelDivider.ADAPTER.decode(reader)
        9 -> search = EditModelSearchField.ADAPTER.decode(reader)
        10 -> button = EditModelButtonField.ADAPTER.decode(reader)
        11 -> date = EditModelDateField.ADAPTER.decode(reader)
        12 -> label = EditModelLabelField.ADAPTER.decode(reader)
        13 -> uploadFileButton = EditModelUploadFileButtonField.ADAPTER.decode(reader)
        14 -> showFileButton = EditModelShowFileButtonField.ADAPTER.decode(reader)
        15 -> nameValueInfo = EditModelNameValueInfo.ADAPTER.decode(reader)
        20 -> source.add(DataSource.ADAPTER.decode(reader))
        21 -> editable = ProtoAdapter.BOOL.decode(reader)
        22 -> section = ProtoAdapter.INT32.decode(reader)
        23 -> sortIx = ProtoAdapter.INT64.decode(reader)
        24 -> disabledInput = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return EditModelField(
      title = title,
      longText = longText,
      shortText = shortText,
      dropdown = dropdown,
      integer = integer,
      boolean = boolean,
      float = float,
      divider = divider,
      search = search,
      button = button,
      date = date,
      label = label,
      uploadFileButton = uploadFileButton,
      showFileButton = showFileButton,
      nameValueInfo = nameValueInfo,
      source = source,
      editable = editable,
      section = section,
      sortIx = sortIx,
      disabledInput = disabledInput,
      unknownFields = unknownFields
    )
  }
}
