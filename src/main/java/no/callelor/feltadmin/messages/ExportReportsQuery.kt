/*
 * Query message naming a ReportKind, a start and end time in epoch seconds, a list of global ids
 * to include and a period value. Each has a default, so an empty query is Egenkontroll, 0, 0, an
 * empty list and "". Equality and hashing cover all five fields plus unknownFields, and the companion
 * ADAPTER handles encoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import com.squareup.wire.`internal`.immutableCopyOf

class ExportReportsQuery(val type : ReportKind = ReportKind.Egenkontroll, val startDateAsEpochSeconds : kotlin.Long = 0, val endDateAsEpochSeconds : kotlin.Long = 0, includeGlobalIds : kotlin.collections.List<String> = emptyList(), val periodValue : kotlin.String = "", unknownFields : ByteString = ByteString.EMPTY) : Message<ExportReportsQuery, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  val includeGlobalIds : kotlin.collections.List<String> = immutableCopyOf("includeGlobalIds", includeGlobalIds)
  
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExportReportsQuery) return false
    if (unknownFields != other.unknownFields) return false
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
    var result = super.hashCode
    if (result == 0)  {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + startDateAsEpochSeconds.hashCode()
      result = result * 37 + endDateAsEpochSeconds.hashCode()
      result = result * 37 + includeGlobalIds.hashCode()
      result = result * 37 + periodValue.hashCode()
      super.hashCode = result
    }
    return result
  }
  
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "type=$type"
    result += "startDateAsEpochSeconds=$startDateAsEpochSeconds"
    result += "endDateAsEpochSeconds=$endDateAsEpochSeconds"
    // Only the id list is dropped when empty; the other fields always print, and periodValue is
    // passed through sanitize first.
    if (includeGlobalIds.isNotEmpty()) result += "includeGlobalIds=${sanitize(includeGlobalIds)}"
    result += "periodValue=${sanitize(periodValue)}"
    return result.joinToString(", ",  prefix = "ExportReportsQuery{", postfix = "}")
  }
  
  companion object {
    @JvmField
    val ADAPTER : ProtoAdapter<ExportReportsQuery> = ExportReportsQueryAdapter(
    FieldEncoding.LENGTH_DELIMITED, 
    ExportReportsQuery::class, 
    Syntax.PROTO_3
    )

    private const val serialVersionUID : Long = 0L
  }
}
