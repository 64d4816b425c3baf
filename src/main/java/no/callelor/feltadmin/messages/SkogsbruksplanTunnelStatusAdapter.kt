/*
 * Reads and writes SkogsbruksplanTunnelStatus in protobuf form. Field 1 is the boolean open_,
 * field 2 the string loopbackAddress and field 3 the string errorMessage. Each field is written
 * only when it differs from false or the empty string, and unknown fields follow the known ones.
 * encodedSize must match what both encode overloads emit.
 */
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
    // Example: open_ true adds 2 bytes (a key and a value), and an errorMessage of 10 ASCII
    // characters adds 12 (a key, a one-byte length and 10 bytes).
    if (value.open_ != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.open_)
    if (value.loopbackAddress != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.loopbackAddress)
    if (value.errorMessage != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.errorMessage)
    return size
  }

  override fun encode(writer: ProtoWriter, value: SkogsbruksplanTunnelStatus) {
    if (value.open_ != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.open_)
    if (value.loopbackAddress != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.loopbackAddress)
    if (value.errorMessage != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.errorMessage)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Mirrors the forward encode in reverse order, since this writer prepends.
   */
  override fun encode(writer: ReverseProtoWriter, value: SkogsbruksplanTunnelStatus) {
    writer.writeBytes(value.unknownFields)
    if (value.errorMessage != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.errorMessage)
    if (value.loopbackAddress != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.loopbackAddress)
    if (value.open_ != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.open_)
  }

  override fun redact(value: SkogsbruksplanTunnelStatus): SkogsbruksplanTunnelStatus = value
  override fun decode(reader: ProtoReader): SkogsbruksplanTunnelStatus {
    // These local names differ from the constructor parameters. The constructor call below pairs
    // them by tag: active goes to open_, status to loopbackAddress and message to errorMessage.
    var active: kotlin.Boolean = false
    var status: kotlin.String = ""
    var message: kotlin.String = ""
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> active = ProtoAdapter.BOOL.decode(reader)
        2 -> status = ProtoAdapter.STRING.decode(reader)
        3 -> message = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return SkogsbruksplanTunnelStatus(
      open_ = active,
      loopbackAddress = status,
      errorMessage = message,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
}
