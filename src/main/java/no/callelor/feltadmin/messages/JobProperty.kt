/*
 * Immutable proto3 message on the Wire runtime that holds one cell: an index, at most one typed
 * content value, a display string, a badge color and an icon. It is serialized and parsed only
 * through ADAPTER, a TableCellAdapter. That adapter's decode passes every parsed field back
 * through the primary constructor, so the content check in init also guards incoming bytes.
 * Equality and hashing cover every field plus the retained unknown fields, and the hash is cached
 * in the base Message after first use.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

class JobProperty(
  val index: Long = 0L,

  // At most one of these four may be non-null
  val stringContent: String? = null,

  val intContent: Long? = null,

  val doubleContent: Double? = null,

  val boolContent: Boolean? = null,

  val pretty: String = "",

  val stateColor: BadgeColor = BadgeColor.NONE,

  val icon: IconType = IconType.NO_ICON,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<JobProperty, Nothing>(ADAPTER, unknownFields) {
  init {
    // Runs on every construction, including decoding. For example, input carrying both tag 2 and
    // tag 3 leaves two non-null values, and this throws IllegalArgumentException.
    require(countNonNull(stringContent, intContent, doubleContent, boolContent) <= 1) {
      "At most one of stringContent, intContent, doubleContent, boolContent may be non-null"
    }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so no builder exists and new values come only from the constructor.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is JobProperty) return false
    if (unknownFields != other.unknownFields) return false
    if (index != other.index) return false
    if (stringContent != other.stringContent) return false
    if (intContent != other.intContent) return false
    if (doubleContent != other.doubleContent) return false
    if (boolContent != other.boolContent) return false
    if (pretty != other.pretty) return false
    if (stateColor != other.stateColor) return false
    if (icon != other.icon) return false
    return true
  }

  /**
   * A stored 0 means not yet computed, so a hash that truly totals 0 is recomputed on every call.
   * Fields fold in with a multiplier of 37, and null content fields count as 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + index.hashCode()
      result = result * 37 + (stringContent?.hashCode() ?: 0)
      result = result * 37 + (intContent?.hashCode() ?: 0)
      result = result * 37 + (doubleContent?.hashCode() ?: 0)
      result = result * 37 + (boolContent?.hashCode() ?: 0)
      result = result * 37 + pretty.hashCode()
      result = result * 37 + stateColor.hashCode()
      result = result * 37 + icon.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "index=$index"
    // Null content fields are left out, so at most one content entry appears. The joined list is
    // wrapped in TableCell{...}.
    if (stringContent != null) result += "stringContent=${sanitize(stringContent)}"
    if (intContent != null) result += "intContent=$intContent"
    if (doubleContent != null) result += "doubleContent=$doubleContent"
    if (boolContent != null) result += "boolContent=$boolContent"
    result += "pretty=${sanitize(pretty)}"
    result += "stateColor=$stateColor"
    result += "icon=$icon"
    return result.joinToString(prefix = "TableCell{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<JobProperty> = TableCellAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      JobProperty::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
