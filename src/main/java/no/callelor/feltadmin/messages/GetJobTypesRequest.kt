/*
 * Immutable request carrying a single string, orgNum, plus unknown fields, with value equality, a
 * cached hash and a text form; GetJobTypesRequestAdapter, held in ADAPTER, does the wire encoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class GetJobTypesRequest(
  val orgNum: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetJobTypesRequest, Nothing>(ADAPTER, unknownFields) {

    /**
     * This message has no builder, so calling newBuilder always throws; construct instances
     * directly.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is GetJobTypesRequest) return false
      if (unknownFields != other.unknownFields) return false
      if (orgNum != other.orgNum) return false
      return true
    }

    /**
     * The hash is computed once and stored in the inherited slot, with 0 meaning not yet computed.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + orgNum.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // orgNum is always printed, even when empty, after passing through sanitize.
      result += """orgNum=${sanitize(orgNum)}"""
      return result.joinToString(prefix = "GetJobTypesRequest{", separator = ", ", postfix = "}")
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<GetJobTypesRequest> = GetJobTypesRequestAdapter(
          FieldEncoding.LENGTH_DELIMITED,
          GetJobTypesRequest::class,
          Syntax.PROTO_3
      )

      private const val serialVersionUID: Long = 0L
    }
  }
