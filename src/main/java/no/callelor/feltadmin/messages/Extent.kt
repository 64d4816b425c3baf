/*
 * Represents two flags, ready and building, with a cached hashCode and an ADAPTER built from
 * TableSearchIndexStatusAdapter. toString prints the flags under the name TableSearchIndexStatus.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax

class Extent(
  val ready: Boolean = false,
  val building: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Extent, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Extent) return false
    if (unknownFields != other.unknownFields) return false
    if (ready != other.ready) return false
    if (building != other.building) return false
    return true
  }

  /**
   * Example: unknownFields hashing to 0, ready = true (1231) and building = false (1237) give 0*37 + 1231 =
   * 1231, then 1231*37 + 1237 = 46784. That result is saved in super.hashCode and returned directly on
   * later calls.
   */
  public override fun hashCode(): Int {
    val result = super.hashCode
    if (result != 0) return result
    var hash = unknownFields.hashCode()
    hash = hash * 37 + ready.hashCode()
    hash = hash * 37 + building.hashCode()
    return hash.also {
      super.hashCode = it
    }
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """ready=$ready"""
    result += """building=$building"""
    return result.joinToString(prefix = "TableSearchIndexStatus{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<Extent> = TableSearchIndexStatusAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      Extent::class,
      Syntax.PROTO_3
    )
  }
}
