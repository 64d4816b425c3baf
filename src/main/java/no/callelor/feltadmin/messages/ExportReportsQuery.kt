/*
 * Query message naming a ReportKind, a start and end time in epoch seconds, a list of global ids
 * to include and a period value. Each has a default, so an empty query is Egenkontroll, 0, 0, an
 * empty list and "". Equality and hashing cover all five fields plus a(), and the companion
 * ADAPTER handles encoding.
 */
package no.callelor.feltadmin.messages

class ExportReportsQuery(val type : ReportKind = ReportKind.Egenkontroll, val startDateAsEpochSeconds : kotlin.Long = 0, val endDateAsEpochSeconds : kotlin.Long = 0, includeGlobalIds : kotlin.collections.List<String> = emptyList(), val periodValue : kotlin.String = "", unknownFields : j.f_2 = j.f_2.b) : com.c.a.r(ADAPTER, unknownFields) {
  val includeGlobalIds : kotlin.collections.List<String> = com.c.a.a.b_2.a("includeGlobalIds", includeGlobalIds)
  
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExportReportsQuery) return false
    if (a() != other.a()) return false
    if (type != other.type) return false
    if (startDateAsEpochSeconds != other.startDateAsEpochSeconds) return false
    if (endDateAsEpochSeconds != other.endDateAsEpochSeconds) return false
    if (includeGlobalIds != other.includeGlobalIds) return false
    if (periodValue != other.periodValue) return false
    return true
  }
  
  override fun hashCode(): Int {
    // Each field is folded in declaration order as result * 37 + its hash, and the total is cached
    // in a; a total of zero is recomputed on each call.
    var result = a
    if (result == 0)  {
      result = a().hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + startDateAsEpochSeconds.hashCode()
      result = result * 37 + endDateAsEpochSeconds.hashCode()
      result = result * 37 + includeGlobalIds.hashCode()
      result = result * 37 + periodValue.hashCode()
      a = result
    }
    return result
  }
  
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "type=$type"
    result += "startDateAsEpochSeconds=$startDateAsEpochSeconds"
    result += "endDateAsEpochSeconds=$endDateAsEpochSeconds"
    // Only the id list is dropped when empty; the other fields always print, and periodValue is
    // passed through com.c.a.a.b_2.a first.
    if (includeGlobalIds.isNotEmpty()) result += "includeGlobalIds=${com.c.a.a.b_2.a(includeGlobalIds)}"
    result += "periodValue=${com.c.a.a.b_2.a(periodValue)}"
    return result.joinToString(", ",  prefix = "ExportReportsQuery{", postfix = "}")
  }
  
  companion object {
    @JvmField
    val ADAPTER : com.c.a.w<ExportReportsQuery> = ExportReportsQueryAdapter(
    com.c.a.f_2.LENGTH_DELIMITED, 
    ExportReportsQuery::class, 
    com.c.a.ag.PROTO_3
    )

    private const val serialVersionUID : Long = 0L
  }
}
