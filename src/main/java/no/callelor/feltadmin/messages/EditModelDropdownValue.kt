/*
 * Holds one dropdown entry of an edit model as an immutable protocol buffer message: the chosen
 * value, the selectable options and a flag for free-text entry. Its ADAPTER, an
 * EditModelDropdownValueAdapter, reads and writes the wire form. This class supplies value
 * equality, a cached hash and a readable text form.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class EditModelDropdownValue(
  public val chosenValue: String = "",
  possibleValues: List<EditModelDropdownOption> = emptyList(),
  public val enableFreetext: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<EditModelDropdownValue, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  /**
   * Kept as an immutable copy, so later changes to the caller's list do not reach this message.
   */
  public val possibleValues: List<EditModelDropdownOption> = immutableCopyOf("possibleValues",
      possibleValues)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelDropdownValue) return false
    // Unrecognised bytes count toward equality, so two messages with equal known values but
    // different unknown fields compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (chosenValue != other.chosenValue) return false
    if (possibleValues != other.possibleValues) return false
    if (enableFreetext != other.enableFreetext) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the hash as not yet computed. The result is stored in the base class and reused,
    // but a hash that works out to exactly 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + chosenValue.hashCode()
      result = result * 37 + possibleValues.hashCode()
      result = result * 37 + enableFreetext.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """chosenValue=${sanitize(chosenValue)}"""
    // An empty option list is left out of the text, while chosenValue and enableFreetext are
    // always printed.
    if (possibleValues.isNotEmpty()) result += """possibleValues=$possibleValues"""
    result += """enableFreetext=$enableFreetext"""
    return result.joinToString(prefix = "EditModelDropdownValue{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<EditModelDropdownValue> =
        EditModelDropdownValueAdapter(FieldEncoding.LENGTH_DELIMITED, EditModelDropdownValue::class,
        Syntax.PROTO_3)
  }
}
