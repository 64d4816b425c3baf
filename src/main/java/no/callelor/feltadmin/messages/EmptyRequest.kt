/*
 * Message with no declared fields that holds only the unknown fields given to its constructor.
 * Equality and hashing depend on those fields alone, yet toString always prints the same fixed
 * text. Its ADAPTER is an EmptyRequestAdapter.
 */
package no.callelor.feltadmin.messages

import com.c.a.ag
import com.c.a.r
import com.c.a.w
import j.f_2

public class EmptyRequest(
  unknownFields: f_2 = f_2.b
) : r(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EmptyRequest) return false
    if (a() != other.a()) return false
    return true
  }

  /**
   * Unlike the other messages, this hash is not cached in super.a and is recomputed from a() on
   * every call.
   */
  override fun hashCode(): Int = a().hashCode()

  override fun toString(): String = "EmptyRequest{}"

  public companion object {
    @JvmField
    public val ADAPTER: w<EmptyRequest> = EmptyRequestAdapter(
      com.c.a.f_2.LENGTH_DELIMITED,
      EmptyRequest::class,
      ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
