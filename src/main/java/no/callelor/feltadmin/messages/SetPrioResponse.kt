/*
 * Represents a response with no fields of its own, so equality and hashCode depend only on unknownFields,
 * and toString always returns the fixed text SetPrioResponse{}. ADAPTER is built once and shared
 * by every instance.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax

class SetPrioResponse(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SetPrioResponse, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetPrioResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "SetPrioResponse{}"

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<SetPrioResponse> = SetPrioResponseAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      SetPrioResponse::class,
      Syntax.PROTO_3
    )
  }
}
