/*
 * Immutable two-field message, a Long index and a display string, with value equality, a cached
 * hash and a printable form; the companion's FilterValueAdapter does all encoding.
 */
package no.callelor.feltadmin.messages

import okio.ByteString
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize

class FilterValue(
  tableCellIndex: Long = 0L,
  prettyValue: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FilterValue, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  val tableCellIndex: Long = tableCellIndex

  val prettyValue: String = prettyValue


  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FilterValue) return false
    if (unknownFields != other.unknownFields) return false
    if (tableCellIndex != other.tableCellIndex) return false
    if (prettyValue != other.prettyValue) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Long hashing folds the high and low 32 bits, so 5 contributes 5. With an unknownFields.hashCode() of
      // 1 and an empty prettyValue, the result is (1*37 + 5)*37 + 0 = 1554.
      result = result * 37 + tableCellIndex.hashCode()
      result = result * 37 + prettyValue.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tableCellIndex=$tableCellIndex"""
    result += """prettyValue=${sanitize(prettyValue)}"""
    return result.joinToString(prefix = "FilterValue{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FilterValue> = FilterValueAdapter(
        FieldEncoding.LENGTH_DELIMITED, FilterValue::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
