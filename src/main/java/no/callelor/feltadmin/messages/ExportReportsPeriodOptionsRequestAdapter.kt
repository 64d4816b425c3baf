/*
 * Encodes and decodes ExportReportsPeriodOptionsRequest, with its single ReportKind as field 1.
 * Egenkontroll is both the reader's starting value and the value the size pass and the writers
 * skip, so a default request writes no field 1 and still decodes to Egenkontroll.
 */
package no.callelor.feltadmin.messages

class ExportReportsPeriodOptionsRequestAdapter(   
  fieldEncoding : com.c.a.f_2, 
  type : kotlin.reflect.KClass<ExportReportsPeriodOptionsRequest>, 
  syntax : com.c.a.ag) : com.c.a.w<ExportReportsPeriodOptionsRequest>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.ExportReportsPeriodOptionsRequest",
  syntax,
  null,
  "feltadmin_grpc.proto") {

  override fun a(value : ExportReportsPeriodOptionsRequest): Int {
    var size = value.a().e()
    if (value.type != ReportKind.Egenkontroll) size += ReportKind.ADAPTER.a(1, value.type)
    return size
  }
  
  override fun a(reader : com.c.a.V): ExportReportsPeriodOptionsRequest {
    var type_ : ReportKind = ReportKind.Egenkontroll
    // Read tags until -1 marks the end; unhandled tags are kept as unknown fields.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // A ReportKind number that ReportKind.ADAPTER rejects leaves type_ at Egenkontroll and
        // goes to reader.a as a VARINT under tag 1 rather than being lost; a repeated tag 1 keeps
        // the last accepted kind.
        1 -> try { type_ = ReportKind.ADAPTER.a(reader) } catch (e: com.c.a.z) { reader.a(tag, com.c.a.f_2.VARINT, e.value.toLong()) }
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return ExportReportsPeriodOptionsRequest(type_, unknownFields)
  }
  
  override fun a(writer : com.c.a.ab, value : ExportReportsPeriodOptionsRequest): Unit {
    if (value.type != ReportKind.Egenkontroll) ReportKind.ADAPTER.a(
      writer, 
      1, 
      value.type)
    writer.a(value.a())
  }
  
  override fun a(writer : com.c.a.ae, value : ExportReportsPeriodOptionsRequest): Unit {
    writer.a(value.a())
    if (value.type != ReportKind.Egenkontroll) ReportKind.ADAPTER.a(
      writer, 
      1, 
      value.type)
  }
}
