/*
 * Message with no declared fields that only carries unknown wire fields, serialised through
 * EditModelDividerAdapter.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

public class EditModelDivider(unknownFields: ByteString = ByteString.EMPTY) : Message<EditModelDivider, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  /**
   * Two dividers are equal exactly when their unknown bytes match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelDivider) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The text form never shows the unknown bytes, so dividers that differ can print the same.
   */
  override fun toString(): String = "EditModelDivider{}"

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<EditModelDivider> = EditModelDividerAdapter(FieldEncoding.LENGTH_DELIMITED, EditModelDivider::class, Syntax.PROTO_3)
  }
}
