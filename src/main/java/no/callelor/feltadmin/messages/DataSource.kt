/*
 * Holds one immutable protobuf record of three proto3 scalars, plus any unrecognised field bytes,
 * and has no builder. Its adapter does the wire conversion, and equality, hashing and the text
 * form cover the unknown bytes as well as the named fields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class DataSource(
  val globalId: String = "",
  val collection: String = "",
  val fieldId: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DataSource, Nothing>(ADAPTER, unknownFields) {
  /**
   * There is no builder type, so this always throws.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DataSource) return false
    if (unknownFields != other.unknownFields) return false
    if (globalId != other.globalId) return false
    if (collection != other.collection) return false
    if (fieldId != other.fieldId) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, where 0 means not yet computed, so a hash that
    // works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in with multiplier 37, giving ((u*37 + g)*37 + c)*37 + f.
      result = result * 37 + globalId.hashCode()
      result = result * 37 + collection.hashCode()
      result = result * 37 + fieldId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """globalId=${sanitize(globalId)}"""
    result += """collection=${sanitize(collection)}"""
    result += """fieldId=$fieldId"""
    return result.joinToString(prefix = "EditModelFieldSource{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DataSource> = EditModelFieldSourceAdapter(
        FieldEncoding.LENGTH_DELIMITED,
        DataSource::class,
        Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
