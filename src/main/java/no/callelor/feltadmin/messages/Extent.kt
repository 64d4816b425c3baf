/*
 * Represents two flags, ready and building, with a cached hashCode and an ADAPTER built from
 * TableSearchIndexStatusAdapter. toString prints the flags under the name TableSearchIndexStatus.
 */
package no.callelor.feltadmin.messages

class Extent(
  val ready: Boolean = false,
  val building: Boolean = false,
  unknownFields: j.f_2 = j.f_2.b
) : com.c.a.r(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Extent) return false
    if (a() != other.a()) return false
    if (ready != other.ready) return false
    if (building != other.building) return false
    return true
  }

  /**
   * Example: a() hashing to 0, ready = true (1231) and building = false (1237) give 0*37 + 1231 =
   * 1231, then 1231*37 + 1237 = 46784. That result is saved in super.a and returned directly on
   * later calls.
   */
  public override fun hashCode(): Int {
    val result = super.a
    if (result != 0) return result
    var hash = a().hashCode()
    hash = hash * 37 + ready.hashCode()
    hash = hash * 37 + building.hashCode()
    return hash.also {
      super.a = it
    }
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """ready=$ready"""
    result += """building=$building"""
    return result.joinToString(prefix = "TableSearchIndexStatus{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: com.c.a.w<Extent> = TableSearchIndexStatusAdapter(
      com.c.a.f_2.LENGTH_DELIMITED,
      Extent::class,
      com.c.a.ag.PROTO_3
    )
  }
}
