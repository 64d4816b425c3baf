/*
 * Message holding a single ReportKind that defaults to Egenkontroll, with value equality, a cached
 * hash and a printable form; its companion ADAPTER handles encoding.
 */
package no.callelor.feltadmin.messages

class ExportReportsPeriodOptionsRequest(val type : ReportKind = ReportKind.Egenkontroll, unknownFields : j.f_2 = j.f_2.b) : com.c.a.r(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExportReportsPeriodOptionsRequest) return false
    if (a() != other.a()) return false
    if (type != other.type) return false
    return true
  }
  
  override fun hashCode(): Int {
    // The hash is cached in a, and zero means not yet computed, so a hash that really is 0 is
    // recomputed on every call.
    var result = a
    if (result == 0)  {
      result = a().hashCode()
      result = result * 37 + type.hashCode()
      a = result
    }
    return result
  }
  
  override fun toString(): String {
    val result = mutableListOf<String>()
    // type is printed even when it holds its default.
    result += "type=$type"
    return result.joinToString(", ",  prefix = "ExportReportsPeriodOptionsRequest{", postfix = "}")
  }
  
  companion object {
    @JvmField
    val ADAPTER : com.c.a.w<ExportReportsPeriodOptionsRequest> = ExportReportsPeriodOptionsRequestAdapter(
    com.c.a.f_2.LENGTH_DELIMITED, 
    ExportReportsPeriodOptionsRequest::class, 
    com.c.a.ag.PROTO_3
    )

    private const val serialVersionUID : Long = 0L
  }
}
