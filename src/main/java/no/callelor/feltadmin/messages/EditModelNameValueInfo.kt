/*
 * Pairs a name and a value string with a DisplayStyle as an immutable proto3 message. Equality and
 * hashing cover all three fields plus any retained unknown bytes. The companion ADAPTER does all
 * wire conversion.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.`internal`.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

public class EditModelNameValueInfo(
  public val name: String = "",
  public val value_: String = "",
  public val type: DisplayStyle = DisplayStyle.CARD,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EditModelNameValueInfo, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelNameValueInfo) return false
    // Unknown bytes are compared first, so messages that differ only in retained unknown fields
    // compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (value_ != other.value_) return false
    if (type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is built once as unknownFields, then name, value_ and type, each step multiplied by
    // 37. It is then cached in the base class. A result of 0 is indistinguishable from not yet
    // computed.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + value_.hashCode()
      result = result * 37 + type.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=${sanitize(name)}"""
    result += """value_=${sanitize(value_)}"""
    // type is printed by its enum name, while the two strings go through sanitize.
    result += """type=$type"""
    return result.joinToString(prefix = "EditModelNameValueInfo{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EditModelNameValueInfo> = EditModelNameValueInfoAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      EditModelNameValueInfo::class,
      PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
