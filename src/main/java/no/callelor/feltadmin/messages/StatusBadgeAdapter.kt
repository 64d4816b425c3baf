/*
 * Converts StatusBadge to and from the wire. Field 1 is the text, and field 2 is the color,
 * encoded through BadgeColor.ADAPTER as a varint. Empty text and NONE are left out on encode and
 * come back as the defaults on decode.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class StatusBadgeAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<StatusBadge>,
  syntax: Syntax
) : ProtoAdapter<StatusBadge>(fieldEncoding, kc, "type.googleapis.com/main.StatusBadge", syntax, null, "feltadmin_grpc.proto")
    {
  override fun encodedSize(value: StatusBadge): Int {
    var size = value.unknownFields.size
    if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
    if (value.color != BadgeColor.NONE) size += BadgeColor.ADAPTER.encodedSizeWithTag(2, value.color)
    return size
  }

  override fun encode(writer: ProtoWriter, value: StatusBadge) {
    if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
    if (value.color != BadgeColor.NONE) BadgeColor.ADAPTER.encodeWithTag(writer, 2, value.color)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: StatusBadge) {
    writer.writeBytes(value.unknownFields)
    // Color comes before text here because the reverse writer prepends, which gives the same byte
    // order as the forward encode.
    if (value.color != BadgeColor.NONE) BadgeColor.ADAPTER.encodeWithTag(writer, 2, value.color)
    if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
  }

  /**
   * Returned unchanged; no field is redacted.
   */
  override fun redact(value: StatusBadge): StatusBadge = value
  override fun decode(reader: ProtoReader): StatusBadge {
    var text: kotlin.String = ""
    var color: BadgeColor = BadgeColor.NONE
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> text = ProtoAdapter.STRING.decode(reader)
        // A number with no BadgeColor constant leaves color at its earlier value, which is NONE
        // unless an earlier tag 2 set one. On re-encode the raw number goes out among the unknown
        // fields, after field 1, not as a color.
        2 -> try {
          color = BadgeColor.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          // Unrecognized enum values are preserved as unknown fields.
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        else -> reader.readUnknownField(tag)
      }
    }
    return StatusBadge(
      text = text,
      color = color,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
}
