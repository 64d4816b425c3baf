/*
 * Converts JobProperty values to and from protobuf bytes under the main.TableCell type name.
 * encodedSize, both encode methods and decode must agree on the tags: 1 for index, 2 to 5 for the
 * content values, 10 for pretty, 11 for stateColor and 12 for icon. Index, pretty, stateColor and
 * icon are written only when they differ from their proto3 default. The content fields are handed
 * to the library adapters as they are, nulls included. Unknown fields read during decode are kept
 * and written back after the known ones.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class TableCellAdapter(
  fieldEncoding: FieldEncoding,
  messageType: KClass<JobProperty>,
  syntax: Syntax
) : ProtoAdapter<JobProperty>(fieldEncoding, messageType,
    "type.googleapis.com/main.TableCell", syntax, null, "feltadmin_grpc.proto") {
  /**
   * Must equal the byte count either encode method writes. A content value that is set but zero,
   * such as intContent = 0L, is still counted, because only tags 1, 10, 11 and 12 are gated by a
   * default check.
   */
  override fun encodedSize(value: JobProperty): Int {
    var size = value.unknownFields.size
    if (value.index != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.index)
    size += STRING.encodedSizeWithTag(2, value.stringContent)
    size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.intContent)
    size += DOUBLE.encodedSizeWithTag(4, value.doubleContent)
    size += BOOL.encodedSizeWithTag(5, value.boolContent)
    if (value.pretty != "") size += STRING.encodedSizeWithTag(10, value.pretty)
    if (value.stateColor != BadgeColor.NONE) size += BadgeColor.ADAPTER.encodedSizeWithTag(11, value.stateColor)
    if (value.icon != IconType.NO_ICON) size += IconType.ADAPTER.encodedSizeWithTag(12, value.icon)
    return size
  }

  override fun encode(writer: ProtoWriter, value: JobProperty) {
    // Known fields go out in the order 1, 10, 11, 12, 2, 3, 4, 5 rather than by tag number. The
    // reverse encoder below mirrors this exact sequence.
    if (value.index != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.index)
    if (value.pretty != "") STRING.encodeWithTag(writer, 10, value.pretty)
    if (value.stateColor != BadgeColor.NONE) BadgeColor.ADAPTER.encodeWithTag(writer, 11, value.stateColor)
    if (value.icon != IconType.NO_ICON) IconType.ADAPTER.encodeWithTag(writer, 12, value.icon)
    STRING.encodeWithTag(writer, 2, value.stringContent)
    ProtoAdapter.INT64.encodeWithTag(writer, 3, value.intContent)
    DOUBLE.encodeWithTag(writer, 4, value.doubleContent)
    BOOL.encodeWithTag(writer, 5, value.boolContent)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: JobProperty) {
    // The reverse writer places each write in front of the previous one. Unknown fields are
    // written first here so they end up last, and the final bytes match the forward encode.
    writer.writeBytes(value.unknownFields)
    BOOL.encodeWithTag(writer, 5, value.boolContent)
    DOUBLE.encodeWithTag(writer, 4, value.doubleContent)
    ProtoAdapter.INT64.encodeWithTag(writer, 3, value.intContent)
    STRING.encodeWithTag(writer, 2, value.stringContent)
    if (value.icon != IconType.NO_ICON) IconType.ADAPTER.encodeWithTag(writer, 12, value.icon)
    if (value.stateColor != BadgeColor.NONE) BadgeColor.ADAPTER.encodeWithTag(writer, 11, value.stateColor)
    if (value.pretty != "") STRING.encodeWithTag(writer, 10, value.pretty)
    if (value.index != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.index)
  }

  override fun redact(value: JobProperty): JobProperty = value
  override fun decode(reader: ProtoReader): JobProperty {
    var index: Long = 0L
    var stringContent: String? = null
    var intContent: Long? = null
    var doubleContent: Double? = null
    var boolContent: Boolean? = null
    var pretty: String = ""
    var stateColor: BadgeColor = BadgeColor.NONE
    var icon: IconType = IconType.NO_ICON
    // Each local starts at its default, and a repeated tag overwrites the earlier value, so the
    // last occurrence wins. Tags not listed are collected into the returned unknownFields.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> index = ProtoAdapter.INT64.decode(reader)
        2 -> stringContent = STRING.decode(reader)
        3 -> intContent = ProtoAdapter.INT64.decode(reader)
        4 -> doubleContent = DOUBLE.decode(reader)
        5 -> boolContent = BOOL.decode(reader)
        10 -> pretty = STRING.decode(reader)
        // An unrecognized enum number leaves stateColor at NONE and is stored as an unknown varint
        // under tag 11, so re-encoding still emits it. Tag 12 does the same for icon.
        11 -> try { stateColor = BadgeColor.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
        12 -> try { icon = IconType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
        else -> reader.readUnknownField(tag)
      }
    }
    return JobProperty(
      index = index,
      stringContent = stringContent,
      intContent = intContent,
      doubleContent = doubleContent,
      boolContent = boolContent,
      pretty = pretty,
      stateColor = stateColor,
      icon = icon,
      unknownFields = unknownFields
    )
  }
}
