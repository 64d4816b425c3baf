/*
 * Models a page as a title, an ordered list of EditModelSection entries, a deletable flag and a
 * failure string, all as one immutable proto3 message. Sections keep their order through equality,
 * hashing and encoding. All wire conversion goes through ADAPTER.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

public class EditModelPage(
  public val title: String = "",
  sections: List<EditModelSection> = emptyList(),
  public val deletable: Boolean = false,
  public val failure: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EditModelPage, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  /**
   * The property holds what immutableCopyOf returns for the constructor argument, not the argument
   * itself. Every other member reads this property.
   */
  public val sections: List<EditModelSection> = immutableCopyOf("sections", sections)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelPage) return false
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    // List equality is element by element in order, so the same sections in a different order make
    // the pages unequal.
    if (sections != other.sections) return false
    if (deletable != other.deletable) return false
    if (failure != other.failure) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is computed once from unknownFields, title, sections, deletable and failure, each
    // step multiplied by 37, and then cached. A result of 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + sections.hashCode()
      result = result * 37 + deletable.hashCode()
      result = result * 37 + failure.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${sanitize(title)}"""
    // Only sections is left out of the text when it is empty. The other fields always print, even
    // at their defaults.
    if (sections.isNotEmpty()) result += """sections=$sections"""
    result += """deletable=$deletable"""
    // The two string fields are passed through sanitize, while deletable and sections print as
    // they are.
    result += """failure=${sanitize(failure)}"""
    return result.joinToString(prefix = "EditModelPage{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EditModelPage> = EditModelPageAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      EditModelPage::class,
      PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
