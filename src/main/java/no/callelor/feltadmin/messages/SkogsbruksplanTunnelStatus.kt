/*
 * Represents a three-field status, with open_, loopbackAddress and errorMessage, and carries its
 * own inline protobuf adapter in ADAPTER. Equality compares a() and every field, hashCode is
 * computed once and stored in super.a, and toString lists the fields. The adapter leaves out false
 * and empty-string values when writing and starts the reader from the same defaults, so an object
 * holding only defaults round-trips to an equal one.
 */
package no.callelor.feltadmin.messages

class SkogsbruksplanTunnelStatus(
  val open_: Boolean = false,
  val loopbackAddress: String = "",
  val errorMessage: String = "",
  unknownFields: j.f_2 = j.f_2.b
) : com.c.a.r(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SkogsbruksplanTunnelStatus) return false
    if (a() != other.a()) return false
    if (open_ != other.open_) return false
    if (loopbackAddress != other.loopbackAddress) return false
    if (errorMessage != other.errorMessage) return false
    return true
  }

  /**
   * Returns the value stored in super.a when it is non-zero. Otherwise it starts from a()'s hash
   * and, for each field, multiplies by 37 and adds the field's hash. Example: a() hashing to 0,
   * open_ = true (hash 1231) and both strings empty (hash 0) give 1231, then 45547, then 1685239,
   * which is stored. A combination that works out to 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    val result = super.a
    if (result != 0) return result
    var hash = a().hashCode()
    hash = hash * 37 + open_.hashCode()
    hash = hash * 37 + loopbackAddress.hashCode()
    hash = hash * 37 + errorMessage.hashCode()
    return hash.also {
      super.a = it
    }
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """open_=${open_}"""
    // Both strings pass through com.c.a.a.b_2.a before printing, while open_ is printed as it is.
    result += """loopbackAddress=${com.c.a.a.b_2.a(loopbackAddress)}"""
    result += """errorMessage=${com.c.a.a.b_2.a(errorMessage)}"""
    return result.joinToString(prefix = "SkogsbruksplanTunnelStatus{", separator = ", ", postfix =
        "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: com.c.a.w<SkogsbruksplanTunnelStatus> = object : com.c.a.w<SkogsbruksplanTunnelStatus>(
      com.c.a.f_2.LENGTH_DELIMITED,
      SkogsbruksplanTunnelStatus::class,
      "type.googleapis.com/main.SkogsbruksplanTunnelStatus",
      com.c.a.ag.PROTO_3,
      null,
      "feltadmin_grpc.proto"
    ) {
      // Each field counts only when it differs from its default. Under standard protobuf encoding,
      // open_ = true adds 2 bytes: one key byte and one value byte.
      public override fun a(`value`: SkogsbruksplanTunnelStatus): Int {
        var size = `value`.a().e()
        if (`value`.open_ != false) size += com.c.a.w.b.a(
            1, `value`.open_)
        if (`value`.loopbackAddress != "")
            size += com.c.a.w.k.a(2, `value`.loopbackAddress)
        if (`value`.errorMessage != "")
            size += com.c.a.w.k.a(3, `value`.errorMessage)
        return size
      }

      public override fun a(writer: com.c.a.ab, `value`: SkogsbruksplanTunnelStatus) {
        if (`value`.open_ != false) com.c.a.w.b.a(writer, 1, `value`.open_)
        if (`value`.loopbackAddress != "")
            com.c.a.w.k.a(writer, 2, `value`.loopbackAddress)
        if (`value`.errorMessage != "")
            com.c.a.w.k.a(writer, 3, `value`.errorMessage)
        writer.a(`value`.a())
      }

      // Writes the same fields as the writer above in reverse order, after value.a(). Both orders
      // must change together.
      public override fun a(writer: com.c.a.ae, `value`: SkogsbruksplanTunnelStatus) {
        writer.a(`value`.a())
        if (`value`.errorMessage != "")
            com.c.a.w.k.a(writer, 3, `value`.errorMessage)
        if (`value`.loopbackAddress != "")
            com.c.a.w.k.a(writer, 2, `value`.loopbackAddress)
        if (`value`.open_ != false) com.c.a.w.b.a(writer, 1, `value`.open_)
      }

      // A field that appears more than once keeps its last value, and tags other than 1 to 3 go to
      // reader.a(tag).
      public override fun a(reader: com.c.a.V): SkogsbruksplanTunnelStatus {
        var open_: Boolean = false
        var loopbackAddress: String = ""
        var errorMessage: String = ""
        val unknownFields = reader.a()
        var tag = reader.b()
        while (tag != -1) {
          when (tag) {
            1 -> open_ = com.c.a.w.b.a(reader)
            2 -> loopbackAddress = com.c.a.w.k.a(reader)
            3 -> errorMessage = com.c.a.w.k.a(reader)
            else -> reader.a(tag)
          }
          tag = reader.b()
        }
        return SkogsbruksplanTunnelStatus(
          open_ = open_,
          loopbackAddress = loopbackAddress,
          errorMessage = errorMessage,
          unknownFields = reader.a(unknownFields)
        )
      }
    }
  }
}
