/*
 * Converts EditModelDropdownOption to and from protobuf bytes: value_, disabledReason and pretty
 * as strings at tags 1, 3 and 4, and disabled as a bool at tag 2. Every encode path skips empty
 * strings and a false flag, matching the defaults decode begins with, so an all-default option
 * encodes to nothing beyond its unknown bytes.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class EditModelDropdownOptionAdapter internal constructor(fieldEncoding: FieldEncoding, kc: KClass<EditModelDropdownOption>, syntax: Syntax) : ProtoAdapter<EditModelDropdownOption>(fieldEncoding, kc, "type.googleapis.com/main.EditModelDropdownOption", syntax, null, "feltadmin_grpc.proto") {
  /**
   * For example, value_ "a" with disabled true needs 3 bytes for the string (key, length, one
   * character) and 2 for the bool (key, value 1), 5 in all.
   */
  override fun encodedSize(value: EditModelDropdownOption): Int = value.unknownFields.size + (if (value.value_ != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_) else 0) + (if (value.disabled) ProtoAdapter.BOOL.encodedSizeWithTag(2, value.disabled) else 0) + (if (value.disabledReason != "") ProtoAdapter.STRING.encodedSizeWithTag(3, value.disabledReason) else 0) + (if (value.pretty != "") ProtoAdapter.STRING.encodedSizeWithTag(4, value.pretty) else 0)

  override fun encode(writer: ProtoWriter, value: EditModelDropdownOption) {
    if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
    if (value.disabled) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.disabled)
    if (value.disabledReason != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.disabledReason)
    if (value.pretty != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pretty)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Tags are written from 4 down to 1 after the unknown bytes because the reverse writer prepends,
   * which gives the same final order as the forward encode.
   */
  override fun encode(reverseWriter: ReverseProtoWriter, value: EditModelDropdownOption) {
    reverseWriter.writeBytes(value.unknownFields)
    if (value.pretty != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 4, value.pretty)
    if (value.disabledReason != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 3, value.disabledReason)
    if (value.disabled) ProtoAdapter.BOOL.encodeWithTag(reverseWriter, 2, value.disabled)
    if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 1, value.value_)
  }

  override fun redact(value: EditModelDropdownOption): EditModelDropdownOption = value
  override fun decode(reader: ProtoReader): EditModelDropdownOption {
    var value_ = ""
    var disabled = false
    var disabledReason = ""
    var pretty = ""
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      // A repeated tag overwrites the earlier value, and unrecognised tags are kept so they are
      // written back on encode.
      when (tag) {
        1 -> value_ = ProtoAdapter.STRING.decode(reader)
        2 -> disabled = ProtoAdapter.BOOL.decode(reader)
        3 -> disabledReason = ProtoAdapter.STRING.decode(reader)
        4 -> pretty = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return EditModelDropdownOption(
        value_ = value_,
        disabled = disabled,
        disabledReason = disabledReason,
        pretty = pretty,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
}
