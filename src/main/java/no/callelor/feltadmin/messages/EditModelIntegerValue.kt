/*
 * Wraps an optional 64-bit integer together with any unrecognised field bytes, where a null value_
 * is distinct from zero. Its adapter does the wire conversion, and the instance has no builder.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class EditModelIntegerValue(
  val value_: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EditModelIntegerValue, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelIntegerValue) return false
    if (unknownFields != other.unknownFields) return false
    // Two null values compare equal, and null differs from 0.
    if (value_ != other.value_) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null value_ hashes to 0 through Kotlin's nullable hashCode, so it adds nothing to the
      // sum.
      result = result * 37 + value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null value is left out, so the text for an unset value is just the prefix and braces.
    if (value_ != null) result += """value_=$value_"""
    return result.joinToString(prefix = "EditModelIntegerValue{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EditModelIntegerValue> = EditModelIntegerValueAdapter(
        FieldEncoding.LENGTH_DELIMITED,
        EditModelIntegerValue::class,
        Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
