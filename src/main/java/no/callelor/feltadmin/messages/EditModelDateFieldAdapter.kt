/*
 * Encodes and decodes EditModelDateField, whose only declared field is a double at tag 1, along
 * with any unknown fields. The value is written only when it differs from 0.0, and decode starts
 * from 0.0, so zero survives a round trip without taking any bytes.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class EditModelDateFieldAdapter internal constructor(fieldEncoding: FieldEncoding, kc: KClass<EditModelDateField>, syntax: Syntax) : ProtoAdapter<EditModelDateField>(fieldEncoding, kc, "type.googleapis.com/main.EditModelDateField", syntax, null, "feltadmin_grpc.proto") {
  /**
   * Double.equals treats -0.0 as different from 0.0, so a negative zero is still written; a
   * written value costs 9 bytes, one key byte and eight fixed bytes.
   */
  override fun encodedSize(value: EditModelDateField): Int = value.unknownFields.size + (if (!value.dateAsEpochSeconds.equals(0.0)) ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.dateAsEpochSeconds) else 0)

  override fun encode(writer: ProtoWriter, value: EditModelDateField) {
    if (!value.dateAsEpochSeconds.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.dateAsEpochSeconds)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The unknown bytes go first because the reverse writer builds its output from the end.
   */
  override fun encode(reverseWriter: ReverseProtoWriter, value: EditModelDateField) {
    reverseWriter.writeBytes(value.unknownFields)
    if (!value.dateAsEpochSeconds.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(reverseWriter, 1, value.dateAsEpochSeconds)
  }

  override fun redact(value: EditModelDateField): EditModelDateField = value
  override fun decode(reader: ProtoReader): EditModelDateField {
    var dateAsEpochSeconds = 0.0
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        1 -> dateAsEpochSeconds = ProtoAdapter.DOUBLE.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return EditModelDateField(
        dateAsEpochSeconds = dateAsEpochSeconds,
        un = reader.endMessageAndGetUnknownFields(token)
    )
  }
}
