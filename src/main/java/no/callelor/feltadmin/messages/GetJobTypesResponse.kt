/*
 * Immutable message wrapping a list of JobType entries plus unknown fields; equality, the cached
 * hash and toString cover both, and GetJobTypesResponseAdapter, held in ADAPTER, handles encoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString
import kotlin.collections.emptyList

class GetJobTypesResponse(
  types: List<JobType> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetJobTypesResponse, Nothing>(ADAPTER, unknownFields) {

    /**
     * The constructor argument is passed through immutableCopyOf, and this property keeps the
     * result, not the caller's list.
     */
    val types: List<JobType> = immutableCopyOf("types", types)

    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is GetJobTypesResponse) return false
      if (unknownFields != other.unknownFields) return false
      if (types != other.types) return false
      return true
    }

    /**
     * The hash is computed on first call and stored in the inherited slot; because 0 marks it as
     * not computed, a real hash of 0 is recomputed on each call.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + types.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // An empty list is left out, so it prints as the prefix and closing brace alone.
      if (types.isNotEmpty()) result += """types=$types"""
      return result.joinToString(prefix = "GetJobTypesResponse{", separator = ", ", postfix = "}")
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<GetJobTypesResponse> = GetJobTypesResponseAdapter(
          FieldEncoding.LENGTH_DELIMITED,
          GetJobTypesResponse::class,
          Syntax.PROTO_3
      )

      private const val serialVersionUID: Long = 0L
    }
  }
