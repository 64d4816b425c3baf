/*
 * Immutable dropdown option message with a value_, a disabled flag, a disabledReason, a pretty
 * string and unknown wire fields, serialised through the companion ADAPTER. equals, hashCode and
 * toString each cover all of these, so they must change together when a property is added.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class EditModelDropdownOption(
  public val value_: String = "",
  public val disabled: Boolean = false,
  public val disabledReason: String = "",
  public val pretty: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EditModelDropdownOption, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  /**
   * The unknown bytes are compared too, so two options with the same four properties but different
   * unknown fields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelDropdownOption) return false
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    if (disabled != other.disabled) return false
    if (disabledReason != other.disabledReason) return false
    if (pretty != other.pretty) return false
    return true
  }

  /**
   * Folds each value in with a multiplier of 37 and caches the result in hashCode; a
   * computed 0 counts as not cached.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + value_.hashCode()
    result = result * 37 + disabled.hashCode()
    result = result * 37 + disabledReason.hashCode()
    result = result * 37 + pretty.hashCode()
    super.hashCode = result
    return result
  }

  /**
   * All four properties always print, even when empty or false, and the strings pass through
   * sanitize first.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "value_=${sanitize(value_)}"
    result += "disabled=$disabled"
    result += "disabledReason=${sanitize(disabledReason)}"
    result += "pretty=${sanitize(pretty)}"
    return result.joinToString(prefix = "EditModelDropdownOption{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<EditModelDropdownOption> = EditModelDropdownOptionAdapter(FieldEncoding.LENGTH_DELIMITED, EditModelDropdownOption::class, Syntax.PROTO_3)
  }
}
