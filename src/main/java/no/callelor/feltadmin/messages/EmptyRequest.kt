/*
 * Message with no declared fields that holds only the unknown fields given to its constructor.
 * Equality and hashing depend on those fields alone, yet toString always prints the same fixed
 * text. Its ADAPTER is an EmptyRequestAdapter.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.Syntax
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding

public class EmptyRequest(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EmptyRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EmptyRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the other messages, this hash is not cached in super.hashCode and is recomputed from unknownFields on
   * every call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "EmptyRequest{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EmptyRequest> = EmptyRequestAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      EmptyRequest::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
