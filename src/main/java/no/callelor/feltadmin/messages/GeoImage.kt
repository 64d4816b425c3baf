/*
 * Immutable message pairing an optional PbGeoJpg with a Long modified-date value, with value
 * equality, a cached hash and a printable form; encoding is delegated to the companion's
 * GeoImageAdapter.
 */
package no.callelor.feltadmin.messages

import okio.ByteString
import no.callelor.common.PbGeoJpg
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax

class GeoImage(
  pbGeoJpg: PbGeoJpg? = null,
  modifiedDateAsEpochSeconds: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GeoImage, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  val pbGeoJpg: PbGeoJpg? = pbGeoJpg

  val modifiedDateAsEpochSeconds: Long = modifiedDateAsEpochSeconds


  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GeoImage) return false
    if (unknownFields != other.unknownFields) return false
    if (pbGeoJpg != other.pbGeoJpg) return false
    if (modifiedDateAsEpochSeconds != other.modifiedDateAsEpochSeconds) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null pbGeoJpg adds 0, so null and a nested value whose hash is 0 hash the same, yet
      // equals still tells them apart.
      result = result * 37 + (pbGeoJpg?.hashCode() ?: 0)
      result = result * 37 + modifiedDateAsEpochSeconds.hashCode()
      super.hashCode = result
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
    val ADAPTER: ProtoAdapter<GeoImage> = GeoImageAdapter(
        FieldEncoding.LENGTH_DELIMITED, GeoImage::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
