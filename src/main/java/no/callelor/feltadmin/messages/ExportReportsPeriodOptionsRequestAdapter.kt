/*
 * Encodes and decodes ExportReportsPeriodOptionsRequest, with its single ReportKind as field 1.
 * Egenkontroll is both the reader's starting value and the value the size pass and the writers
 * skip, so a default request writes no field 1 and still decodes to Egenkontroll.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
class ExportReportsPeriodOptionsRequestAdapter(   
  fieldEncoding : FieldEncoding, 
  type : kotlin.reflect.KClass<ExportReportsPeriodOptionsRequest>, 
  syntax : Syntax) : ProtoAdapter<ExportReportsPeriodOptionsRequest>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.ExportReportsPeriodOptionsRequest",
  syntax,
  null,
  "feltadmin_grpc.proto") {

  override fun encodedSize(value: ExportReportsPeriodOptionsRequest): Int {
    var size = value.unknownFields.size
    if (value.type != ReportKind.Egenkontroll) size += ReportKind.ADAPTER.encodedSizeWithTag(1, value.type)
    return size
  }
  
  override fun redact(value: ExportReportsPeriodOptionsRequest): ExportReportsPeriodOptionsRequest = value
  override fun decode(reader: ProtoReader): ExportReportsPeriodOptionsRequest {
    var type_ : ReportKind = ReportKind.Egenkontroll
    // Read tags until -1 marks the end; unhandled tags are kept as unknown fields.
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        // A ReportKind number that ReportKind.ADAPTER rejects leaves type_ at Egenkontroll and
        // goes to reader.a as a VARINT under tag 1 rather than being lost; a repeated tag 1 keeps
        // the last accepted kind.
        1 -> try { type_ = ReportKind.ADAPTER.decode(reader) } catch (e: EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
        else -> reader.readUnknownField(tag)
      }
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return ExportReportsPeriodOptionsRequest(type_, unknownFields)
  }
  
  override fun encode(writer: ProtoWriter, value : ExportReportsPeriodOptionsRequest): Unit {
    if (value.type != ReportKind.Egenkontroll) ReportKind.ADAPTER.encodeWithTag(
      writer, 
      1, 
      value.type)
    writer.writeBytes(value.unknownFields)
  }
  
  override fun encode(writer: ReverseProtoWriter, value : ExportReportsPeriodOptionsRequest): Unit {
    writer.writeBytes(value.unknownFields)
    if (value.type != ReportKind.Egenkontroll) ReportKind.ADAPTER.encodeWithTag(
      writer, 
      1, 
      value.type)
  }
}
