/*
 * Immutable message holding an optional ConfigEntry jobId and a Target value, plus any unknown
 * fields; equality, hashing and toString cover all three, and GetImageListRequestAdapter, held in
 * ADAPTER, does the wire encoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class ImageListRequest(
  val jobId: ConfigEntry? = null,
  val target: Target = Target.None_,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ImageListRequest, Nothing>(ADAPTER, unknownFields) {

    /**
     * This message has no builder, so calling newBuilder always throws; make new instances through
     * the constructor instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ImageListRequest) return false
      if (unknownFields != other.unknownFields) return false
      if (jobId != other.jobId) return false
      if (target != other.target) return false
      return true
    }

    /**
     * The hash is computed once and stored in the inherited hashCode slot, where 0 means not yet
     * computed; a message whose hash really comes out as 0 is therefore recomputed on every call.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + jobId.hashCode()
        result = result * 37 + target.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // jobId appears only when set, while target is always shown, even at None_.
      if (jobId != null) result += """jobId=$jobId"""
      result += """target=$target"""
      return result.joinToString(prefix = "GetImageListRequest{", separator = ", ", postfix = "}")
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ImageListRequest> = GetImageListRequestAdapter(
          FieldEncoding.LENGTH_DELIMITED,
          ImageListRequest::class,
          Syntax.PROTO_3
      )

      private const val serialVersionUID: Long = 0L
    }
  }
