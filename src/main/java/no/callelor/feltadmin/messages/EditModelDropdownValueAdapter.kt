/*
 * Converts EditModelDropdownValue to and from protocol buffer wire bytes, with field 1 for
 * chosenValue, 2 for possibleValues and 3 for enableFreetext. encodedSize must give exactly the
 * byte count that both encode methods produce, because a writer uses it for the length prefix when
 * this message is nested. All three methods skip fields at their proto3 default, an empty string
 * or false. decode rebuilds the message and keeps unrecognised tags as unknown fields, which
 * encode then writes back after the known ones.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class EditModelDropdownValueAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  type: KClass<EditModelDropdownValue>,
  syntax: Syntax,
) : ProtoAdapter<EditModelDropdownValue>(
    fieldEncoding, 
    type, 
    "type.googleapis.com/main.EditModelDropdownValue", 
    syntax, 
    null, 
    "feltadmin_grpc.proto"
  ) {
    override fun encodedSize(`value`: EditModelDropdownValue): Int {
      var size = value.unknownFields.size
      if (value.chosenValue != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
          value.chosenValue)
      // The repeated adapter emits one tag-2 entry per option, so an empty list adds no bytes.
      size += EditModelDropdownOption.ADAPTER.asRepeated().encodedSizeWithTag(2,
          value.possibleValues)
      if (value.enableFreetext != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
          value.enableFreetext)
      return size
    }

    override fun encode(writer: ProtoWriter, `value`: EditModelDropdownValue) {
      if (value.chosenValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chosenValue)
      EditModelDropdownOption.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.possibleValues)
      if (value.enableFreetext != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
          value.enableFreetext)
      writer.writeBytes(value.unknownFields)
    }

    // The reverse writer takes the fields in reverse order.
    override fun encode(writer: ReverseProtoWriter, `value`: EditModelDropdownValue) {
      // Written first here so that they land last in the finished output, which gives the same
      // byte order as the forward encode.
      writer.writeBytes(value.unknownFields)
      if (value.enableFreetext != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
          value.enableFreetext)
      EditModelDropdownOption.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.possibleValues)
      if (value.chosenValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chosenValue)
    }

    override fun redact(value: EditModelDropdownValue): EditModelDropdownValue = value
    override fun decode(reader: ProtoReader): EditModelDropdownValue {
      var chosenValue: String = ""
      val possibleValues = mutableListOf<EditModelDropdownOption>()
      var enableFreetext: Boolean = false
      // forEachTag returns the bytes gathered by readUnknownField. When tag 1 or 3 appears more
      // than once, the last value read wins: tag 1 with "a" and then "b" gives "b". Each tag 2
      // instead appends one more option.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          1 -> chosenValue = ProtoAdapter.STRING.decode(reader)
          2 -> possibleValues.add(EditModelDropdownOption.ADAPTER.decode(reader))
          3 -> enableFreetext = ProtoAdapter.BOOL.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return EditModelDropdownValue(
        chosenValue = chosenValue,
        possibleValues = possibleValues,
        enableFreetext = enableFreetext,
        unknownFields = unknownFields
      )
    }
  }
