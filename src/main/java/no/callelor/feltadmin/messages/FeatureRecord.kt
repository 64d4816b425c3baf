/*
 * Immutable proto3 message on the Wire runtime that describes one column: an index, a label and
 * two boolean flags. It is encoded and decoded only through ADAPTER, a TableHeaderAdapter. It
 * compares and hashes on all four fields plus the retained unknown fields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class FeatureRecord(
  val index: Long = 0L,
  val label: String = "",
  val summable: Boolean = false,
  val hideByDefault: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FeatureRecord, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so values are built only through the constructor.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FeatureRecord) return false
    if (unknownFields != other.unknownFields) return false
    if (index != other.index) return false
    if (label != other.label) return false
    if (summable != other.summable) return false
    if (hideByDefault != other.hideByDefault) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the base Message, where 0 marks not computed, so a true hash of 0 is recalculated
    // on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + index.hashCode()
      result = result * 37 + label.hashCode()
      result = result * 37 + summable.hashCode()
      result = result * 37 + hideByDefault.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "index=$index"
    result += "label=${sanitize(label)}"
    result += "summable=$summable"
    result += "hideByDefault=$hideByDefault"
    // Every field is always listed, wrapped in TableHeader{...}, and label is passed through
    // sanitize.
    return result.joinToString(prefix = "TableHeader{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FeatureRecord> = TableHeaderAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      FeatureRecord::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
