/*
 * Message carrying a list of period strings, with list-based equality, a cached hash and a
 * toString that leaves out the list when it is empty.
 */
package no.callelor.feltadmin.messages

class ExportReportsPeriodOptionsResponse(periods : kotlin.collections.List<String> = emptyList(), unknownFields : j.f_2 = j.f_2.b) : com.c.a.r(ADAPTER, unknownFields) {
  /**
   * Built by com.c.a.a.b_2.a from the argument under the label "periods"; equals and hashCode read
   * this property, not the raw argument.
   */
  val periods : kotlin.collections.List<String> = com.c.a.a.b_2.a("periods", periods)
  
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExportReportsPeriodOptionsResponse) return false
    if (a() != other.a()) return false
    if (periods != other.periods) return false
    return true
  }
  
  override fun hashCode(): Int {
    var result = a
    if (result == 0)  {
      result = a().hashCode()
      // Example: if a() hashes to 5 and periods to 2, the result is 5 * 37 + 2 = 187, which is
      // stored in a for later calls.
      result = result * 37 + periods.hashCode()
      a = result
    }
    return result
  }
  
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (periods.isNotEmpty()) result += "periods=${com.c.a.a.b_2.a(periods)}"
    return result.joinToString(", ",  prefix = "ExportReportsPeriodOptionsResponse{", postfix = "}")
  }
  
  companion object {
    @JvmField
    val ADAPTER : com.c.a.w<ExportReportsPeriodOptionsResponse> = ExportReportsPeriodOptionsResponseAdapter(
    com.c.a.f_2.LENGTH_DELIMITED, 
    ExportReportsPeriodOptionsResponse::class, 
    com.c.a.ag.PROTO_3
    )

    private const val serialVersionUID : Long = 0L
  }
}
