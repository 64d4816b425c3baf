/*
 * Request that carries an enabled flag, a list of JobId values and any unknown fields. The jobs
 * constructor argument is passed through b_2.a with the name "jobs", and the jobs property exposes
 * that result rather than the caller's list. Equality, a hash memoised in super.a and toString
 * cover all the fields, and toString omits an empty jobs list.
 */
package no.callelor.feltadmin.messages

import com.c.a.a.b_2
import com.c.a.ag
import com.c.a.r
import com.c.a.w
import j.f_2

public class EnableMapPrioRequest(
  public val enabled: Boolean = false,
  jobs: List<JobId> = emptyList(),
  unknownFields: f_2 = f_2.b
) : r(ADAPTER, unknownFields) {
  public val jobs: List<JobId> = b_2.a("jobs", jobs)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EnableMapPrioRequest) return false
    if (a() != other.a()) return false
    if (enabled != other.enabled) return false
    // List equality depends on order, so the same JobIds in a different order make two requests
    // unequal.
    if (jobs != other.jobs) return false
    return true
  }

  override fun hashCode(): Int {
    // the hash is cached in the base message once computed
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + enabled.hashCode()
      // The hash also follows the list's order, which keeps it consistent with equals.
      result = result * 37 + jobs.hashCode()
      super.a = result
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
    public val ADAPTER: w<EnableMapPrioRequest> = EnableMapPrioRequestAdapter(
      com.c.a.f_2.LENGTH_DELIMITED,
      EnableMapPrioRequest::class,
      ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
