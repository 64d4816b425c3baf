/*
 * Immutable two-field message, a Long index and a display string, with value equality, a cached
 * hash and a printable form; the companion's FilterValueAdapter does all encoding.
 */
package no.callelor.feltadmin.messages

import j.f_2

class FilterValue(
  tableCellIndex: Long = 0L,
  prettyValue: String = "",
  unknownFields: f_2 = f_2.b,
) : com.c.a.r(ADAPTER, unknownFields) {
  val tableCellIndex: Long = tableCellIndex

  val prettyValue: String = prettyValue


  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FilterValue) return false
    if (a() != other.a()) return false
    if (tableCellIndex != other.tableCellIndex) return false
    if (prettyValue != other.prettyValue) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      // Long hashing folds the high and low 32 bits, so 5 contributes 5. With an a().hashCode() of
      // 1 and an empty prettyValue, the result is (1*37 + 5)*37 + 0 = 1554.
      result = result * 37 + tableCellIndex.hashCode()
      result = result * 37 + prettyValue.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tableCellIndex=$tableCellIndex"""
    result += """prettyValue=${com.c.a.a.b_2.a(prettyValue)}"""
    return result.joinToString(prefix = "FilterValue{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<FilterValue> = FilterValueAdapter(
        com.c.a.f_2.LENGTH_DELIMITED, FilterValue::class, com.c.a.ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
