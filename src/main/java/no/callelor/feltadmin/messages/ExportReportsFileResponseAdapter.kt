/*
 * Encodes and decodes ExportReportsFileResponse, where field 1 is an ExportFormat, field 2 the
 * file name and field 3 the file bytes. Each field is skipped in sizing and writing when it equals
 * the value the reader starts from (Html, the empty string, j.f_2.b), so an omitted field decodes
 * back to that same value.
 */
package no.callelor.feltadmin.messages

public class ExportReportsFileResponseAdapter(   
  fieldEncoding : com.c.a.f_2, 
  type : kotlin.reflect.KClass<ExportReportsFileResponse>, 
  syntax : com.c.a.ag) : com.c.a.w<ExportReportsFileResponse>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.ExportReportsFileResponse",
  syntax,
  null,
  "feltadmin_grpc.proto" ) {

  override fun a(value : ExportReportsFileResponse): Int {
    var size = value.a().e()
    // These three conditions must stay identical to the ones in both writers, or the size counted
    // here stops matching what gets written.
    if (value.type != no.callelor.feltadmin.messages.ExportFormat.Html) size += no.callelor.feltadmin.messages.ExportFormat.ADAPTER.a(1, value.type)
    if (value.fileName != "") size += com.c.a.w.k.a(2, value.fileName)
    if (value.fileData != j.f_2.b) size += com.c.a.w.j_3.a(3, value.fileData)
    return size
  }
  
  override fun a(reader : com.c.a.V): ExportReportsFileResponse {
    var type_ : no.callelor.feltadmin.messages.ExportFormat = no.callelor.feltadmin.messages.ExportFormat.Html
    var fileName : String = ""
    var fileData : j.f_2 = j.f_2.b
    // Read tags until -1 marks the end; unhandled tags are kept as unknown fields.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        // If ExportFormat.ADAPTER throws com.c.a.z for a number it rejects, type_ keeps Html or
        // the last accepted value, and the raw number goes to reader.a under tag 1 as a VARINT
        // instead of being dropped.
        1 -> try { type_ = no.callelor.feltadmin.messages.ExportFormat.ADAPTER.a(reader) } catch (e: com.c.a.z) { reader.a(tag, com.c.a.f_2.VARINT, e.value.toLong()) }
        2 -> fileName = com.c.a.w.k.a(reader)
        3 -> fileData = com.c.a.w.j_3.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return ExportReportsFileResponse(type_, fileName, fileData, unknownFields)
  }
  
  override fun a(writer : com.c.a.ab, value : ExportReportsFileResponse): Unit {
    if (value.type != no.callelor.feltadmin.messages.ExportFormat.Html) no.callelor.feltadmin.messages.ExportFormat.ADAPTER.a(
      writer, 
      1, 
      value.type)
    if (value.fileName != "") com.c.a.w.k.a(
      writer, 
      2, 
      value.fileName)
    if (value.fileData != j.f_2.b) com.c.a.w.j_3.a(
      writer, 
      3, 
      value.fileData)
    writer.a(value.a())
  }
  
  override fun a(writer : com.c.a.ae, value : ExportReportsFileResponse): Unit {
    // Writes the same fields as the ab overload but in reverse: writer.a(value.a()) first, then
    // fields 3, 2 and 1.
    writer.a(value.a())
    if (value.fileData != j.f_2.b) com.c.a.w.j_3.a(
      writer, 
      3, 
      value.fileData)
    if (value.fileName != "") com.c.a.w.k.a(
      writer, 
      2, 
      value.fileName)
    if (value.type != no.callelor.feltadmin.messages.ExportFormat.Html) no.callelor.feltadmin.messages.ExportFormat.ADAPTER.a(
      writer, 
      1, 
      value.type)
  }
}
