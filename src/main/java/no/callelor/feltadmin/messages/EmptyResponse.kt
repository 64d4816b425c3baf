/*
 * Response that carries a success flag, an optional PBAlertMessage alert and any unknown fields
 * from decoding. Equality and a hash memoised in super.hashCode cover all three. toString leaves alert
 * out when it is null. The wire work belongs to the companion EmptyResponseAdapter.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.Syntax
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding

public class EmptyResponse(
  public val success: Boolean = false,
  public val alert: PBAlertMessage? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EmptyResponse, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EmptyResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (success != other.success) return false
    if (alert != other.alert) return false
    return true
  }

  override fun hashCode(): Int {
    // the hash is cached in the base message once computed
    var result = super.hashCode
    // Zero marks a hash that has not been computed yet. Reusing the stored value afterwards is
    // sound only because every field is a val.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + success.hashCode()
      // A null alert adds 0, so a missing alert and an alert whose hash is 0 contribute the same
      // amount. equals still tells the two apart.
      result = result * 37 + (alert?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = ArrayList<String>()
    result += "success=$success"
    if (alert != null) result += "alert=$alert"
    return result.joinToString(prefix = "EmptyResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EmptyResponse> = EmptyResponseAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      EmptyResponse::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
