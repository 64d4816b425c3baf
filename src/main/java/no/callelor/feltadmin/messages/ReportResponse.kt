/*
 * Immutable message with a data_ payload, a filename, an emptyResult flag and a status string,
 * offering value equality, a cached hash and a printable form; its ADAPTER, created in the
 * companion for length-delimited proto3, does all encoding.
 */
package no.callelor.feltadmin.messages

import okio.ByteString
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize

class ReportResponse(
  data_: ByteString = ByteString.EMPTY,
  filename: String = "",
  emptyResult: Boolean = false,
  status: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportResponse, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  val data_: ByteString = data_

  val filename: String = filename

  val emptyResult: Boolean = emptyResult

  val status: String = status


  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (data_ != other.data_) return false
    if (filename != other.filename) return false
    if (emptyResult != other.emptyResult) return false
    if (status != other.status) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + data_.hashCode()
      result = result * 37 + filename.hashCode()
      // Boolean hashCode is 1231 for true and 1237 for false. This step shifts by 6, and after the
      // status step flipping emptyResult changes the result by 6*37 = 222.
      result = result * 37 + emptyResult.hashCode()
      result = result * 37 + status.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // data_ is printed through its own toString, while filename and status go through
    // sanitize.
    result += """data_=$data_"""
    result += """filename=${sanitize(filename)}"""
    result += """emptyResult=$emptyResult"""
    result += """status=${sanitize(status)}"""
    return result.joinToString(prefix = "GetAttachmentResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReportResponse> = GetAttachmentResponseAdapter(
        FieldEncoding.LENGTH_DELIMITED, ReportResponse::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
