/*
 * Immutable message pairing an optional PbGeoJpg with a Long modified-date value, with value
 * equality, a cached hash and a printable form; encoding is delegated to the companion's
 * GeoImageAdapter.
 */
package no.callelor.feltadmin.messages

import j.f_2
import no.callelor.common.PbGeoJpg

class GeoImage(
  pbGeoJpg: PbGeoJpg? = null,
  modifiedDateAsEpochSeconds: Long = 0L,
  unknownFields: f_2 = f_2.b,
) : com.c.a.r(ADAPTER, unknownFields) {
  val pbGeoJpg: PbGeoJpg? = pbGeoJpg

  val modifiedDateAsEpochSeconds: Long = modifiedDateAsEpochSeconds


  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GeoImage) return false
    if (a() != other.a()) return false
    if (pbGeoJpg != other.pbGeoJpg) return false
    if (modifiedDateAsEpochSeconds != other.modifiedDateAsEpochSeconds) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      // A null pbGeoJpg adds 0, so null and a nested value whose hash is 0 hash the same, yet
      // equals still tells them apart.
      result = result * 37 + (pbGeoJpg?.hashCode() ?: 0)
      result = result * 37 + modifiedDateAsEpochSeconds.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null pbGeoJpg is left out of the string entirely, while the Long is always printed, even
    // when 0.
    if (pbGeoJpg != null) result += """pbGeoJpg=$pbGeoJpg"""
    result += """modifiedDateAsEpochSeconds=$modifiedDateAsEpochSeconds"""
    return result.joinToString(prefix = "GeoImage{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<GeoImage> = GeoImageAdapter(
        com.c.a.f_2.LENGTH_DELIMITED, GeoImage::class, com.c.a.ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
