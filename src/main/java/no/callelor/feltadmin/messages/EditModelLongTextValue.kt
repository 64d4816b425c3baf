/*
 * Holds one proto3 string as an immutable message with value equality, a cached hash and a
 * readable string form. Encoding and decoding go through the shared ADAPTER, and bytes the reader
 * did not recognize travel in unknownFields so a decode and re-encode keeps them.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.`internal`.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

public class EditModelLongTextValue(
  public val value_: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EditModelLongTextValue, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelLongTextValue) return false
    // Retained unknown bytes count toward equality, so two messages with the same value_ but
    // different unknownFields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the hash as not yet computed, so a message whose real hash is 0 recomputes it on
    // every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // sanitize is applied to the string before it is embedded in the output.
    result += """value_=${sanitize(value_)}"""
    return result.joinToString(prefix = "EditModelLongTextValue{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EditModelLongTextValue> = EditModelLongTextValueAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      EditModelLongTextValue::class,
      PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
