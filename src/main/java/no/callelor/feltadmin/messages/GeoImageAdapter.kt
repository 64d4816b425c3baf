/*
 * Translates GeoImage to and from the main.GeoImage wire form. The nested pbGeoJpg is delegated to
 * PbGeoJpg.ADAPTER under field 1, and modifiedDateAsEpochSeconds is written as field 2.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass
import no.callelor.common.PbGeoJpg
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class GeoImageAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  type: KClass<GeoImage>,
  syntax: Syntax
) : ProtoAdapter<GeoImage>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.GeoImage",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  override fun encodedSize(value: GeoImage): Int {
    var size = value.unknownFields.size
    // The nested message's size comes from PbGeoJpg.ADAPTER with field number 1, so it must use
    // the same number the writers pass.
    if (value.pbGeoJpg != null) size += PbGeoJpg.ADAPTER.encodedSizeWithTag(1, value.pbGeoJpg)
    if (value.modifiedDateAsEpochSeconds != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
        value.modifiedDateAsEpochSeconds)
    return size
  }

  override fun encode(writer: ProtoWriter, value: GeoImage) {
    if (value.pbGeoJpg != null) PbGeoJpg.ADAPTER.encodeWithTag(writer, 1, value.pbGeoJpg)
    if (value.modifiedDateAsEpochSeconds != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
        value.modifiedDateAsEpochSeconds)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: GeoImage) {
    // Fields go out in reverse order (value.unknownFields, then 2, then 1), mirroring the forward writer.
    writer.writeBytes(value.unknownFields)
    if (value.modifiedDateAsEpochSeconds != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
        value.modifiedDateAsEpochSeconds)
    if (value.pbGeoJpg != null) PbGeoJpg.ADAPTER.encodeWithTag(writer, 1, value.pbGeoJpg)
  }

  override fun redact(value: GeoImage): GeoImage = value
  override fun decode(reader: ProtoReader): GeoImage {
    var pbGeoJpg: PbGeoJpg? = null
    var modifiedDateAsEpochSeconds = 0L
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        // A missing field 1 leaves pbGeoJpg null and a missing field 2 leaves 0L, matching what
        // the writers skip. A repeated field keeps the last value read.
        1 -> pbGeoJpg = PbGeoJpg.ADAPTER.decode(reader)
        2 -> modifiedDateAsEpochSeconds = ProtoAdapter.INT64.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return GeoImage(
        pbGeoJpg = pbGeoJpg,
        modifiedDateAsEpochSeconds = modifiedDateAsEpochSeconds,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
}
