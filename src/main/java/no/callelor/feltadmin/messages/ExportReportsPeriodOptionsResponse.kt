/*
 * Message carrying a list of period strings, with list-based equality, a cached hash and a
 * toString that leaves out the list when it is empty.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import com.squareup.wire.`internal`.immutableCopyOf

class ExportReportsPeriodOptionsResponse(periods : kotlin.collections.List<String> = emptyList(), unknownFields : ByteString = ByteString.EMPTY) : Message<ExportReportsPeriodOptionsResponse, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  /**
   * Built by immutableCopyOf from the argument under the label "periods"; equals and hashCode read
   * this property, not the raw argument.
   */
  val periods : kotlin.collections.List<String> = immutableCopyOf("periods", periods)
  
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExportReportsPeriodOptionsResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (periods != other.periods) return false
    return true
  }
  
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0)  {
      result = unknownFields.hashCode()
      // Example: if unknownFields hashes to 5 and periods to 2, the result is 5 * 37 + 2 = 187, which is
      // stored in a for later calls.
      result = result * 37 + periods.hashCode()
      super.hashCode = result
    }
    return result
  }
  
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (periods.isNotEmpty()) result += "periods=${sanitize(periods)}"
    return result.joinToString(", ",  prefix = "ExportReportsPeriodOptionsResponse{", postfix = "}")
  }
  
  companion object {
    @JvmField
    val ADAPTER : ProtoAdapter<ExportReportsPeriodOptionsResponse> = ExportReportsPeriodOptionsResponseAdapter(
    FieldEncoding.LENGTH_DELIMITED, 
    ExportReportsPeriodOptionsResponse::class, 
    Syntax.PROTO_3
    )

    private const val serialVersionUID : Long = 0L
  }
}
