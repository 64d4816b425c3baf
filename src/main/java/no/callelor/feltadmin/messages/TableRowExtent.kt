/*
 * Immutable proto3 message holding four doubles, minx, miny, maxx and maxy, plus any unrecognised
 * bytes kept in unknownFields. The shared ADAPTER, a TableRowExtentAdapter, is handed to the
 * Message base class at construction and does all serialisation. Equality and hashing cover every
 * field including unknownFields, so two messages with the same extent but different extra bytes
 * compare unequal.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class TableRowExtent(
    val minx: Double = 0.0,
    val miny: Double = 0.0,
    val maxx: Double = 0.0,
    val maxy: Double = 0.0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TableRowExtent, Nothing>(ADAPTER, unknownFields) {
  // No builder is generated for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TableRowExtent) return false
    if (unknownFields != other.unknownFields) return false
    if (minx != other.minx) return false
    if (miny != other.miny) return false
    if (maxx != other.maxx) return false
    if (maxy != other.maxy) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, where 0 means not yet computed, so a message
    // whose hash really is 0 recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + minx.hashCode()
      result = result * 37 + miny.hashCode()
      result = result * 37 + maxx.hashCode()
      result = result * 37 + maxy.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "minx=$minx"
    result += "miny=$miny"
    result += "maxx=$maxx"
    result += "maxy=$maxy"
    return result.joinToString(prefix = "TableRowExtent{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<TableRowExtent> = TableRowExtentAdapter(
        FieldEncoding.LENGTH_DELIMITED,
        TableRowExtent::class,
        Syntax.PROTO_3
    )
  }
}
