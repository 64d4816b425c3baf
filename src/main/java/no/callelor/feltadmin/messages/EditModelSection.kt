/*
 * Immutable section message holding a title, a subtitle, at most one of three section kinds, a
 * list of fields, geometry bytes and any unknown wire fields. Serialisation goes through the
 * companion ADAPTER, an EditModelSectionAdapter for proto3 length-delimited encoding, which the
 * Message base class receives at construction. equals, hashCode and toString all cover the same
 * eight values, so a new property must be added to each of them.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class EditModelSection(
  public val title: String = "",
  public val subTitle: String = "",
  public val plain: SectionTypePlain? = null,
  public val collapsableCard: SectionTypeCollapsableCard? = null,
  public val card: SectionTypeCard? = null,
  fields: List<EditModelField> = emptyList(),
  public val anyGeometryJSON: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EditModelSection, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  /**
   * Copied into an immutable list, so later changes to the caller's list cannot alter this message
   * or its cached hash.
   */
  public val fields: List<EditModelField> = immutableCopyOf("fields", fields)

  init {
    // Construction fails with IllegalArgumentException when two or more of plain, collapsableCard
    // and card are set; leaving all three null is allowed.
    require(countNonNull(plain, collapsableCard, card) <= 1) {
      "At most one of plain, collapsableCard, card may be non-null"
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelSection) return false
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (subTitle != other.subTitle) return false
    if (plain != other.plain) return false
    if (collapsableCard != other.collapsableCard) return false
    if (card != other.card) return false
    if (fields != other.fields) return false
    if (anyGeometryJSON != other.anyGeometryJSON) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached 0 means not yet computed, so a message whose hash really is 0 is recomputed on each
    // call.
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + title.hashCode()
    result = result * 37 + subTitle.hashCode()
    result = result * 37 + (plain?.hashCode() ?: 0)
    result = result * 37 + (collapsableCard?.hashCode() ?: 0)
    result = result * 37 + (card?.hashCode() ?: 0)
    result = result * 37 + fields.hashCode()
    result = result * 37 + anyGeometryJSON.hashCode()
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "title=${sanitize(title)}"
    result += "subTitle=${sanitize(subTitle)}"
    // Null section kinds and an empty fields list are left out, while title, subTitle and
    // anyGeometryJSON always print.
    if (plain != null) result += "plain=$plain"
    if (collapsableCard != null) result += "collapsableCard=$collapsableCard"
    if (card != null) result += "card=$card"
    if (fields.isNotEmpty()) result += "fields=$fields"
    result += "anyGeometryJSON=$anyGeometryJSON"
    return result.joinToString(prefix = "EditModelSection{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<EditModelSection> = EditModelSectionAdapter(FieldEncoding.LENGTH_DELIMITED, EditModelSection::class, Syntax.PROTO_3)
  }
}
