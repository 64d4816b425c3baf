/*
 * Describes a search field as a search mode, the text currently shown and the id currently
 * selected, held as an immutable proto3 message. Equality and hashing cover all three plus
 * retained unknown bytes. Wire conversion goes through the ADAPTER built in the companion.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.`internal`.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

public class EditModelSearchField(
  public val searchMode: SearchMode = SearchMode.Contractor,
  public val currentDisplayValue: String = "",
  public val currentId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EditModelSearchField, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelSearchField) return false
    // Unknown bytes are checked before the fields, so identical fields with different retained
    // unknown data still compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (searchMode != other.searchMode) return false
    if (currentDisplayValue != other.currentDisplayValue) return false
    if (currentId != other.currentId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is built once in order: unknownFields, searchMode, currentDisplayValue, currentId,
    // each step multiplied by 37. It is then cached, and a result of 0 is recomputed on every
    // call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + searchMode.hashCode()
      result = result * 37 + currentDisplayValue.hashCode()
      result = result * 37 + currentId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // searchMode prints through its own toString, while both strings go through sanitize, and
    // every field appears even when empty.
    result += """searchMode=$searchMode"""
    result += """currentDisplayValue=${sanitize(currentDisplayValue)}"""
    result += """currentId=${sanitize(currentId)}"""
    return result.joinToString(prefix = "EditModelSearchField{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EditModelSearchField> = EditModelSearchFieldAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      EditModelSearchField::class,
      PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
