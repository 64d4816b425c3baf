/*
 * Encodes and decodes ExportReportsFileResponse, where field 1 is an ExportFormat, field 2 the
 * file name and field 3 the file bytes. Each field is skipped in sizing and writing when it equals
 * the value the reader starts from (Html, the empty string, ByteString.EMPTY), so an omitted field decodes
 * back to that same value.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
public class ExportReportsFileResponseAdapter(   
  fieldEncoding : FieldEncoding, 
  type : kotlin.reflect.KClass<ExportReportsFileResponse>, 
  syntax : Syntax) : ProtoAdapter<ExportReportsFileResponse>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.ExportReportsFileResponse",
  syntax,
  null,
  "feltadmin_grpc.proto" ) {

  override fun encodedSize(value: ExportReportsFileResponse): Int {
    var size = value.unknownFields.size
    // These three conditions must stay identical to the ones in both writers, or the size counted
    // here stops matching what gets written.
    if (value.type != no.callelor.feltadmin.messages.ExportFormat.Html) size += no.callelor.feltadmin.messages.ExportFormat.ADAPTER.encodedSizeWithTag(1, value.type)
    if (value.fileName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.fileName)
    if (value.fileData != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.fileData)
    return size
  }
  
  override fun redact(value: ExportReportsFileResponse): ExportReportsFileResponse = value
  override fun decode(reader: ProtoReader): ExportReportsFileResponse {
    var type_ : no.callelor.feltadmin.messages.ExportFormat = no.callelor.feltadmin.messages.ExportFormat.Html
    var fileName : String = ""
    var fileData : ByteString = ByteString.EMPTY
    // Read tags until -1 marks the end; unhandled tags are kept as unknown fields.
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        // If ExportFormat.ADAPTER throws EnumConstantNotFoundException for a number it rejects, type_ keeps Html or
        // the last accepted value, and the raw number goes to reader.a under tag 1 as a VARINT
        // instead of being dropped.
        1 -> try { type_ = no.callelor.feltadmin.messages.ExportFormat.ADAPTER.decode(reader) } catch (e: EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
        2 -> fileName = ProtoAdapter.STRING.decode(reader)
        3 -> fileData = ProtoAdapter.BYTES.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return ExportReportsFileResponse(type_, fileName, fileData, unknownFields)
  }
  
  override fun encode(writer: ProtoWriter, value : ExportReportsFileResponse): Unit {
    if (value.type != no.callelor.feltadmin.messages.ExportFormat.Html) no.callelor.feltadmin.messages.ExportFormat.ADAPTER.encodeWithTag(
      writer, 
      1, 
      value.type)
    if (value.fileName != "") ProtoAdapter.STRING.encodeWithTag(
      writer, 
      2, 
      value.fileName)
    if (value.fileData != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
      writer, 
      3, 
      value.fileData)
    writer.writeBytes(value.unknownFields)
  }
  
  override fun encode(writer: ReverseProtoWriter, value : ExportReportsFileResponse): Unit {
    // Writes the same fields as the ab overload but in reverse: writer.writeBytes(value.unknownFields) first, then
    // fields 3, 2 and 1.
    writer.writeBytes(value.unknownFields)
    if (value.fileData != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
      writer, 
      3, 
      value.fileData)
    if (value.fileName != "") ProtoAdapter.STRING.encodeWithTag(
      writer, 
      2, 
      value.fileName)
    if (value.type != no.callelor.feltadmin.messages.ExportFormat.Html) no.callelor.feltadmin.messages.ExportFormat.ADAPTER.encodeWithTag(
      writer, 
      1, 
      value.type)
  }
}
