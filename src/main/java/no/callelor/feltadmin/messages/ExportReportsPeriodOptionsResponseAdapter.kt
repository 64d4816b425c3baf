/*
 * Encodes and decodes ExportReportsPeriodOptionsResponse, whose periods list travels as repeated
 * field 1 of strings.
 */
package no.callelor.feltadmin.messages

class ExportReportsPeriodOptionsResponseAdapter(   
  fieldEncoding : com.c.a.f_2, 
  type : kotlin.reflect.KClass<ExportReportsPeriodOptionsResponse>, 
  syntax : com.c.a.ag) : com.c.a.w<ExportReportsPeriodOptionsResponse>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.ExportReportsPeriodOptionsResponse",
  syntax,
  null,
  "feltadmin_grpc.proto") {

  override fun a(value : ExportReportsPeriodOptionsResponse): Int {
    var size = value.a().e()
    // The whole list is handed to the adapter returned by com.c.a.w.k.h(), here and in both
    // writers, with no check for an empty list.
    size += com.c.a.w.k.h().a(1, value.periods)
    return size
  }
  
  override fun a(reader : com.c.a.V): ExportReportsPeriodOptionsResponse {
    val periods = mutableListOf<String>()
    // Read tags until -1 marks the end; unhandled tags are kept as unknown fields.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // Each tag 1 appends one string, so order and duplicates are kept; for example, tags 1
        // "a", 1 "b", 1 "a" give [a, b, a].
        1 -> periods.add(com.c.a.w.k.a(reader))
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return ExportReportsPeriodOptionsResponse(periods, unknownFields)
  }
  
  override fun a(writer : com.c.a.ab, value : ExportReportsPeriodOptionsResponse): Unit {
    com.c.a.w.k.h().a(
      writer, 
      1, 
      value.periods)
    writer.a(value.a())
  }
  
  override fun a(writer : com.c.a.ae, value : ExportReportsPeriodOptionsResponse): Unit {
    // Writes writer.a(value.a()) before the list, the opposite order from the ab overload.
    writer.a(value.a())
    com.c.a.w.k.h().a(
      writer, 
      1, 
      value.periods)
  }
}
