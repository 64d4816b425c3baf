/*
 * Carries one request to build a report for a job as an immutable proto3 message, with its wire
 * handling delegated to the companion ADAPTER. jobId is the only field that can be absent (null).
 * The others fall back to false, DocumentFormat.EndReport and an empty language. equals, hashCode
 * and toString cover all of them, plus the unknown bytes kept from decoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class CreateReportRequest(
  public val jobId: JobId? = null,
  public val uploadPDF: Boolean = false,
  public val returnHTML: Boolean = false,
  public val documentType: DocumentFormat = DocumentFormat.EndReport,
  public val language: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateReportRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateReportRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (jobId != other.jobId) return false
    if (uploadPDF != other.uploadPDF) return false
    if (returnHTML != other.returnHTML) return false
    if (documentType != other.documentType) return false
    if (language != other.language) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class; 0 means it has not been computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null jobId contributes 0, so a request without a job still hashes without an exception.
      result = result * 37 + (jobId?.hashCode() ?: 0)
      result = result * 37 + uploadPDF.hashCode()
      result = result * 37 + returnHTML.hashCode()
      result = result * 37 + documentType.hashCode()
      result = result * 37 + language.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // jobId is printed only when set, so a null job leaves no entry, while every other field
    // appears even at its default.
    jobId?.let { result += """jobId=$it""" }
    result += """uploadPDF=$uploadPDF"""
    result += """returnHTML=$returnHTML"""
    result += """documentType=$documentType"""
    // language goes through sanitize because it is free text that could contain the separators
    // used here.
    result += """language=${sanitize(language)}"""
    return result.joinToString(prefix = "CreateReportRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<CreateReportRequest> =
        CreateReportRequestAdapter(fieldEncoding = FieldEncoding.LENGTH_DELIMITED, syntax = Syntax.PROTO_3)
  }
}
