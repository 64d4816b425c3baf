/*
 * Encodes and decodes ExportReportsPeriodOptionsResponse, whose periods list travels as repeated
 * field 1 of strings.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class ExportReportsPeriodOptionsResponseAdapter(   
  fieldEncoding : FieldEncoding, 
  type : kotlin.reflect.KClass<ExportReportsPeriodOptionsResponse>, 
  syntax : Syntax) : ProtoAdapter<ExportReportsPeriodOptionsResponse>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.ExportReportsPeriodOptionsResponse",
  syntax,
  null,
  "feltadmin_grpc.proto") {

  override fun encodedSize(value: ExportReportsPeriodOptionsResponse): Int {
    var size = value.unknownFields.size
    // The whole list is handed to the adapter returned by ProtoAdapter.STRING.asRepeated(), here and in both
    // writers, with no check for an empty list.
    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.periods)
    return size
  }
  
  override fun redact(value: ExportReportsPeriodOptionsResponse): ExportReportsPeriodOptionsResponse = value
  override fun decode(reader: ProtoReader): ExportReportsPeriodOptionsResponse {
    val periods = mutableListOf<String>()
    // Read tags until -1 marks the end; unhandled tags are kept as unknown fields.
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        // Each tag 1 appends one string, so order and duplicates are kept; for example, tags 1
        // "a", 1 "b", 1 "a" give [a, b, a].
        1 -> periods.add(ProtoAdapter.STRING.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return ExportReportsPeriodOptionsResponse(periods, unknownFields)
  }
  
  override fun encode(writer: ProtoWriter, value : ExportReportsPeriodOptionsResponse): Unit {
    ProtoAdapter.STRING.asRepeated().encodeWithTag(
      writer, 
      1, 
      value.periods)
    writer.writeBytes(value.unknownFields)
  }
  
  override fun encode(writer: ReverseProtoWriter, value : ExportReportsPeriodOptionsResponse): Unit {
    // Writes writer.writeBytes(value.unknownFields) before the list, the opposite order from the ab overload.
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(
      writer, 
      1, 
      value.periods)
  }
}
