/*
 * Message holding a single ReportKind that defaults to Egenkontroll, with value equality, a cached
 * hash and a printable form; its companion ADAPTER handles encoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax

class ExportReportsPeriodOptionsRequest(val type : ReportKind = ReportKind.Egenkontroll, unknownFields : ByteString = ByteString.EMPTY) : Message<ExportReportsPeriodOptionsRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExportReportsPeriodOptionsRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    return true
  }
  
  override fun hashCode(): Int {
    // The hash is cached in hashCode, and zero means not yet computed, so a hash that really is 0 is
    // recomputed on every call.
    var result = super.hashCode
    if (result == 0)  {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      super.hashCode = result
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
    val ADAPTER : ProtoAdapter<ExportReportsPeriodOptionsRequest> = ExportReportsPeriodOptionsRequestAdapter(
    FieldEncoding.LENGTH_DELIMITED, 
    ExportReportsPeriodOptionsRequest::class, 
    Syntax.PROTO_3
    )

    private const val serialVersionUID : Long = 0L
  }
}
