/*
 * Immutable proto3 request carrying an optional Image, an optional ConfigEntry jobId, a filename
 * and a Target, plus unknownFields for tags this code does not read. The companion ADAPTER, a
 * SaveImageRequestAdapter, does all encoding and decoding. equals and hashCode fold in every
 * field, so two messages match only when their unknown bytes match too.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import no.callelor.common.Image
import okio.ByteString

class SaveImageRequest(
    val image: Image? = null,
    val jobId: ConfigEntry? = null,
    val filename: String = "",
    val target: Target = Target.None_,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SaveImageRequest, Nothing>(ADAPTER, unknownFields) {
  // No builder is generated for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SaveImageRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (image != other.image) return false
    if (jobId != other.jobId) return false
    if (filename != other.filename) return false
    if (target != other.target) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the cached hash as unset, and a null image or jobId adds 0 before the next
    // multiply by 37.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (image?.hashCode() ?: 0)
      result = result * 37 + (jobId?.hashCode() ?: 0)
      result = result * 37 + filename.hashCode()
      result = result * 37 + target.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null message fields are left out of the text, while filename and target always appear, with
    // filename passed through sanitize.
    if (image != null) result += "image=$image"
    if (jobId != null) result += "jobId=$jobId"
    result += """filename=${sanitize(filename)}"""
    result += "target=$target"
    return result.joinToString(prefix = "SaveImageRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<SaveImageRequest> = SaveImageRequestAdapter(
        FieldEncoding.LENGTH_DELIMITED,
        SaveImageRequest::class,
        Syntax.PROTO_3
    )
  }
}
