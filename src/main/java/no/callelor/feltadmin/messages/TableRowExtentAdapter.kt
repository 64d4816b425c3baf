/*
 * Converts TableRowExtent to and from protobuf bytes, mapping minx, miny, maxx and maxy to tags 1
 * to 4 as 64-bit doubles. encodedSize must count exactly what the two encode methods write, so all
 * three use the same skip-if-zero rule. decode reverses them and falls back to 0.0 for any tag
 * that is absent, which makes an absent field and a zero field look alike.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class TableRowExtentAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    `type`: KClass<TableRowExtent>,
    syntax: Syntax
) : ProtoAdapter<TableRowExtent>(
    fieldEncoding,
    `type`,
    "type.googleapis.com/main.TableRowExtent",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    override fun encodedSize(value: TableRowExtent): Int {
      var size = value.unknownFields.size
      // Boxed comparison, so -0.0 is still written out.
      if (!value.minx.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.minx)
      if (!value.miny.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.miny)
      if (!value.maxx.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.maxx)
      if (!value.maxy.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.maxy)
      return size
    }

    override fun encode(writer: ProtoWriter, value: TableRowExtent) {
      if (!value.minx.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.minx)
      if (!value.miny.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.miny)
      if (!value.maxx.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.maxx)
      if (!value.maxy.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.maxy)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer fills its buffer from the end, so unknownFields goes first and tags run
     * from 4 down to 1. The finished bytes then come out in the same order the forward encoder
     * produces.
     */
    override fun encode(writer: ReverseProtoWriter, value: TableRowExtent) {
      writer.writeBytes(value.unknownFields)
      if (!value.maxy.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.maxy)
      if (!value.maxx.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.maxx)
      if (!value.miny.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.miny)
      if (!value.minx.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.minx)
    }

    override fun redact(value: TableRowExtent): TableRowExtent = value
    override fun decode(reader: ProtoReader): TableRowExtent {
      var minx = 0.0
      var miny = 0.0
      var maxx = 0.0
      var maxy = 0.0
      // forEachTag returns the bytes of every tag sent to readUnknownField as unknownFields, and a
      // tag seen twice keeps only its last value.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          1 -> minx = ProtoAdapter.DOUBLE.decode(reader)
          2 -> miny = ProtoAdapter.DOUBLE.decode(reader)
          3 -> maxx = ProtoAdapter.DOUBLE.decode(reader)
          4 -> maxy = ProtoAdapter.DOUBLE.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return TableRowExtent(
        minx = minx,
        miny = miny,
        maxx = maxx,
        maxy = maxy,
        unknownFields = unknownFields
      )
    }
}
