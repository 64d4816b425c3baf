/*
 * Serialises EditModelDivider by copying its unknown bytes unchanged, so the encoded size is just
 * their length.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class EditModelDividerAdapter internal constructor(fieldEncoding: FieldEncoding, kc: KClass<EditModelDivider>, syntax: Syntax) : ProtoAdapter<EditModelDivider>(fieldEncoding, kc, "type.googleapis.com/main.EditModelDivider", syntax, null, "feltadmin_grpc.proto") {
  override fun encodedSize(value: EditModelDivider): Int = value.unknownFields.size

  override fun encode(writer: ProtoWriter, value: EditModelDivider) {
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Both writers emit the same single block, so nothing needs reordering here.
   */
  override fun encode(reverseWriter: ReverseProtoWriter, value: EditModelDivider) {
    reverseWriter.writeBytes(value.unknownFields)
  }

  /**
   * Every tag read is stored as an unknown field, so all fields in the input are kept and written
   * back on encode; an empty message yields a divider whose unknownFields is empty.
   */
  override fun redact(value: EditModelDivider): EditModelDivider = value
  override fun decode(reader: ProtoReader): EditModelDivider {
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        else -> reader.readUnknownField(tag)
      }
    }
    return EditModelDivider(
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
}
