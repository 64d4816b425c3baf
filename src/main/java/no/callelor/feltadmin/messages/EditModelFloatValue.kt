/*
 * Wraps one double for protobuf transport, together with any unrecognised field bytes. The
 * instance is immutable and has no builder, and EditModelFloatValueAdapter does the wire
 * conversion.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class EditModelFloatValue(
  val value_: Double = 0.0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EditModelFloatValue, Nothing>(ADAPTER, unknownFields) {
  /**
   * There is no builder type, so this always throws.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelFloatValue) return false
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is computed lazily and cached in the base class field, with 0 meaning not yet
    // computed.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """value_=$value_"""
    return result.joinToString(prefix = "EditModelFloatValue{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EditModelFloatValue> = EditModelFloatValueAdapter(
        FieldEncoding.LENGTH_DELIMITED,
        EditModelFloatValue::class,
        Syntax.PROTO_3
    )

    /**
     * Pins the Java serialization version of the class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
