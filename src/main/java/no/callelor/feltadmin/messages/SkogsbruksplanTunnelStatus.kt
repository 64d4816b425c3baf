/*
 * Represents a three-field status, with open_, loopbackAddress and errorMessage, and carries its
 * own inline protobuf adapter in ADAPTER. Equality compares unknownFields and every field, hashCode is
 * computed once and stored in super.hashCode, and toString lists the fields. The adapter leaves out false
 * and empty-string values when writing and starts the reader from the same defaults, so an object
 * holding only defaults round-trips to an equal one.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.`internal`.sanitize

class SkogsbruksplanTunnelStatus(
  val open_: Boolean = false,
  val loopbackAddress: String = "",
  val errorMessage: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SkogsbruksplanTunnelStatus, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SkogsbruksplanTunnelStatus) return false
    if (unknownFields != other.unknownFields) return false
    if (open_ != other.open_) return false
    if (loopbackAddress != other.loopbackAddress) return false
    if (errorMessage != other.errorMessage) return false
    return true
  }

  /**
   * Returns the value stored in super.hashCode when it is non-zero. Otherwise it starts from unknownFields's hash
   * and, for each field, multiplies by 37 and adds the field's hash. Example: unknownFields hashing to 0,
   * open_ = true (hash 1231) and both strings empty (hash 0) give 1231, then 45547, then 1685239,
   * which is stored. A combination that works out to 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    val result = super.hashCode
    if (result != 0) return result
    var hash = unknownFields.hashCode()
    hash = hash * 37 + open_.hashCode()
    hash = hash * 37 + loopbackAddress.hashCode()
    hash = hash * 37 + errorMessage.hashCode()
    return hash.also {
      super.hashCode = it
    }
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """open_=${open_}"""
    // Both strings pass through sanitize before printing, while open_ is printed as it is.
    result += """loopbackAddress=${sanitize(loopbackAddress)}"""
    result += """errorMessage=${sanitize(errorMessage)}"""
    return result.joinToString(prefix = "SkogsbruksplanTunnelStatus{", separator = ", ", postfix =
        "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<SkogsbruksplanTunnelStatus> = object : ProtoAdapter<SkogsbruksplanTunnelStatus>(
      FieldEncoding.LENGTH_DELIMITED,
      SkogsbruksplanTunnelStatus::class,
      "type.googleapis.com/main.SkogsbruksplanTunnelStatus",
      Syntax.PROTO_3,
      null,
      "feltadmin_grpc.proto"
    ) {
      // Each field counts only when it differs from its default. Under standard protobuf encoding,
      // open_ = true adds 2 bytes: one key byte and one value byte.
      public override fun encodedSize(`value`: SkogsbruksplanTunnelStatus): Int {
        var size = `value`.unknownFields.size
        if (`value`.open_ != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(
            1, `value`.open_)
        if (`value`.loopbackAddress != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(2, `value`.loopbackAddress)
        if (`value`.errorMessage != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(3, `value`.errorMessage)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SkogsbruksplanTunnelStatus) {
        if (`value`.open_ != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, `value`.open_)
        if (`value`.loopbackAddress != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 2, `value`.loopbackAddress)
        if (`value`.errorMessage != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 3, `value`.errorMessage)
        writer.writeBytes(`value`.unknownFields)
      }

      // Writes the same fields as the writer above in reverse order, after value.unknownFields. Both orders
      // must change together.
      public override fun encode(writer: ReverseProtoWriter, `value`: SkogsbruksplanTunnelStatus) {
        writer.writeBytes(`value`.unknownFields)
        if (`value`.errorMessage != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 3, `value`.errorMessage)
        if (`value`.loopbackAddress != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 2, `value`.loopbackAddress)
        if (`value`.open_ != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, `value`.open_)
      }

      // A field that appears more than once keeps its last value, and tags other than 1 to 3 go to
      // reader.readUnknownField(tag).
      override fun redact(value: SkogsbruksplanTunnelStatus): SkogsbruksplanTunnelStatus = value
      public override fun decode(reader: ProtoReader): SkogsbruksplanTunnelStatus {
        var open_: Boolean = false
        var loopbackAddress: String = ""
        var errorMessage: String = ""
        val unknownFields = reader.beginMessage()
        var tag = reader.nextTag()
        while (tag != -1) {
          when (tag) {
            1 -> open_ = ProtoAdapter.BOOL.decode(reader)
            2 -> loopbackAddress = ProtoAdapter.STRING.decode(reader)
            3 -> errorMessage = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
          tag = reader.nextTag()
        }
        return SkogsbruksplanTunnelStatus(
          open_ = open_,
          loopbackAddress = loopbackAddress,
          errorMessage = errorMessage,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }
    }
  }
}
