package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class SkogsbruksplanTunnelStatusAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<SkogsbruksplanTunnelStatus>,
  syntax: Syntax
) : ProtoAdapter<SkogsbruksplanTunnelStatus>(fieldEncoding, kc,
    "type.googleapis.com/main.SkogsbruksplanTunnelStatus", syntax, null, "feltadmin_grpc.proto")
    {
  override fun encodedSize(value: SkogsbruksplanTunnelStatus): Int {
    var size = value.unknownFields.size
    // false and "" count as unset in proto3 and are not written; encodedSize must apply the same
    // checks as encode.
    if (value.active != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.active)
    if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.status)
    if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message)
    return size
  }

  override fun encode(writer: ProtoWriter, value: SkogsbruksplanTunnelStatus) {
    if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.active)
    if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.status)
    if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: SkogsbruksplanTunnelStatus) {
    writer.writeBytes(value.unknownFields)
    // The fields are reversed for ReverseProtoWriter, with tag 3 written before tag 1, so the
    // output reads 1, 2, 3 and then the unknown fields.
    if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
    if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.status)
    if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.active)
  }

  override fun decode(reader: ProtoReader): SkogsbruksplanTunnelStatus {
    // An absent field decodes to its default, and this cannot be told apart from one sent
    // explicitly as false or "".
    var active: kotlin.Boolean = false
    var status: kotlin.String = ""
    var message: kotlin.String = ""
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> active = ProtoAdapter.BOOL.decode(reader)
        2 -> status = ProtoAdapter.STRING.decode(reader)
        // If a tag occurs more than once, the last value read wins.
        3 -> message = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return SkogsbruksplanTunnelStatus(
      active = active,
      status = status,
      message = message,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
}
