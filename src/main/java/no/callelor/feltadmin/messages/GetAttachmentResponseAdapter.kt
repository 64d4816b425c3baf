/*
 * Converts ReportResponse to and from Wire's proto3 encoding, using four fields: bytes under tag
 * 1, strings under tags 2 and 4, and a bool under tag 3. encodedSize and both encode methods
 * follow one rule: a field equal to its default (empty bytes, empty string or false) is not
 * written. Each skip in encodedSize must therefore match a skip in both encode paths, or the
 * reported size will differ from the bytes written. decode starts from those same defaults and
 * keeps unrecognised tags in unknownFields, so they survive a round trip.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.reflect.KClass

class GetAttachmentResponseAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    type: KClass<ReportResponse>,
    syntax: Syntax
) : ProtoAdapter<ReportResponse>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.GetAttachmentResponse",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
    /**
     * Adds the key, length and payload of each non-default field to the raw unknown bytes; for
     * example, a filename of "a.jpg" adds 7 bytes (1 key, 1 length, 5 characters) and emptyResult
     * = true adds 2.
     */
    override fun encodedSize(value: ReportResponse): Int {
      var size = value.unknownFields.size
      if (value.data_ != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.data_)
      if (value.filename != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.filename)
      if (value.emptyResult != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.emptyResult)
      if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.status)
      return size
    }

    override fun encode(writer: ProtoWriter, value: ReportResponse) {
      if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.data_)
      if (value.filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.filename)
      if (value.emptyResult != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.emptyResult)
      if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.status)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer prepends, so fields go in from the highest tag to the lowest with
     * unknownFields first; the finished bytes then read in ascending tag order, the same as the
     * forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: ReportResponse) {
      writer.writeBytes(value.unknownFields)
      if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.status)
      if (value.emptyResult != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.emptyResult)
      if (value.filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.filename)
      if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.data_)
    }

    override fun redact(value: ReportResponse): ReportResponse = value
    override fun decode(reader: ProtoReader): ReportResponse {
      var data_: ByteString = ByteString.EMPTY
      var filename: kotlin.String = ""
      var emptyResult: kotlin.Boolean = false
      var status: kotlin.String = ""
      // If a tag repeats, the later value overwrites the earlier one; any tag outside 1 to 4 is
      // collected into the returned unknownFields.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          1 -> data_ = ProtoAdapter.BYTES.decode(reader)
          2 -> filename = ProtoAdapter.STRING.decode(reader)
          3 -> emptyResult = ProtoAdapter.BOOL.decode(reader)
          4 -> status = ProtoAdapter.STRING.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return ReportResponse(
        data_ = data_,
        filename = filename,
        emptyResult = emptyResult,
        status = status,
        unknownFields = unknownFields
      )
    }
  }
