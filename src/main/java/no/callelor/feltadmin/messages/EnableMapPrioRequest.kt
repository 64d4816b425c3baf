/*
 * Request that carries an enabled flag, a list of JobId values and any unknown fields. The jobs
 * constructor argument is passed through immutableCopyOf with the name "jobs", and the jobs property exposes
 * that result rather than the caller's list. Equality, a hash memoised in super.hashCode and toString
 * cover all the fields, and toString omits an empty jobs list.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.Syntax
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding

public class EnableMapPrioRequest(
  public val enabled: Boolean = false,
  jobs: List<JobId> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EnableMapPrioRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  public val jobs: List<JobId> = immutableCopyOf("jobs", jobs)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EnableMapPrioRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (enabled != other.enabled) return false
    // List equality depends on order, so the same JobIds in a different order make two requests
    // unequal.
    if (jobs != other.jobs) return false
    return true
  }

  override fun hashCode(): Int {
    // the hash is cached in the base message once computed
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + enabled.hashCode()
      // The hash also follows the list's order, which keeps it consistent with equals.
      result = result * 37 + jobs.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = ArrayList<String>()
    result += "enabled=$enabled"
    // With no jobs the output holds only enabled, so a printed request cannot tell an empty list
    // from an absent one.
    if (jobs.isNotEmpty()) result += "jobs=$jobs"
    return result.joinToString(prefix = "EnableMapPrioRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EnableMapPrioRequest> = EnableMapPrioRequestAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      EnableMapPrioRequest::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
