/*
 * Represents a response with no fields of its own, so equality and hashCode depend only on a(),
 * and toString always returns the fixed text SetPrioResponse{}. ADAPTER is built once and shared
 * by every instance.
 */
package no.callelor.feltadmin.messages

class SetPrioResponse(
  unknownFields: j.f_2 = j.f_2.b
) : com.c.a.r(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetPrioResponse) return false
    if (a() != other.a()) return false
    return true
  }

  public override fun hashCode(): Int = a().hashCode()

  public override fun toString(): String = "SetPrioResponse{}"

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: com.c.a.w<SetPrioResponse> = SetPrioResponseAdapter(
      com.c.a.f_2.LENGTH_DELIMITED,
      SetPrioResponse::class,
      com.c.a.ag.PROTO_3
    )
  }
}
