/*
 * Translates GeoImage to and from the main.GeoImage wire form. The nested pbGeoJpg is delegated to
 * PbGeoJpg.ADAPTER under field 1, and modifiedDateAsEpochSeconds is written as field 2.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass
import no.callelor.common.PbGeoJpg

class GeoImageAdapter internal constructor(
  fieldEncoding: com.c.a.f_2,
  type: KClass<GeoImage>,
  syntax: com.c.a.ag
) : com.c.a.w<GeoImage>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.GeoImage",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  override fun a(value: GeoImage): Int {
    var size = value.a().e()
    // The nested message's size comes from PbGeoJpg.ADAPTER with field number 1, so it must use
    // the same number the writers pass.
    if (value.pbGeoJpg != null) size += PbGeoJpg.ADAPTER.a(1, value.pbGeoJpg)
    if (value.modifiedDateAsEpochSeconds != 0L) size += com.c.a.w.e.a(2,
        value.modifiedDateAsEpochSeconds)
    return size
  }

  override fun a(writer: com.c.a.ab, value: GeoImage) {
    if (value.pbGeoJpg != null) PbGeoJpg.ADAPTER.a(writer, 1, value.pbGeoJpg)
    if (value.modifiedDateAsEpochSeconds != 0L) com.c.a.w.e.a(writer, 2,
        value.modifiedDateAsEpochSeconds)
    writer.a(value.a())
  }

  override fun a(writer: com.c.a.ae, value: GeoImage) {
    // Fields go out in reverse order (value.a(), then 2, then 1), mirroring the forward writer.
    writer.a(value.a())
    if (value.modifiedDateAsEpochSeconds != 0L) com.c.a.w.e.a(writer, 2,
        value.modifiedDateAsEpochSeconds)
    if (value.pbGeoJpg != null) PbGeoJpg.ADAPTER.a(writer, 1, value.pbGeoJpg)
  }

  override fun a(reader: com.c.a.V): GeoImage {
    var pbGeoJpg: PbGeoJpg? = null
    var modifiedDateAsEpochSeconds = 0L
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        // A missing field 1 leaves pbGeoJpg null and a missing field 2 leaves 0L, matching what
        // the writers skip. A repeated field keeps the last value read.
        1 -> pbGeoJpg = PbGeoJpg.ADAPTER.a(reader)
        2 -> modifiedDateAsEpochSeconds = com.c.a.w.e.a(reader)
        else -> reader.a(tag)
      }
    }
    return GeoImage(
        pbGeoJpg = pbGeoJpg,
        modifiedDateAsEpochSeconds = modifiedDateAsEpochSeconds,
        unknownFields = reader.a(token)
    )
  }
}
