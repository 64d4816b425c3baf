/*
 * Encodes and decodes EditModelIntegerValue as a single field 1 holding value_. It has one size
 * pass, one reader and two writer overloads that put the same parts in opposite orders.
 */
package no.callelor.feltadmin.messages

class EditModelIntegerValueAdapter(   
  fieldEncoding : com.c.a.f_2, 
  type : kotlin.reflect.KClass<EditModelIntegerValue>, 
  syntax : com.c.a.ag) : com.c.a.w<EditModelIntegerValue>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.EditModelIntegerValue",
  syntax,
  null,
  "feltadmin_grpc.proto") {

  override fun a(value : EditModelIntegerValue): Int {
    var size = value.a().e()
    size += com.c.a.w.e.a(1, value.value_)
    return size
  }
  
  override fun a(reader : com.c.a.V): EditModelIntegerValue {
    // Starts as null, so a stream without tag 1 yields null, and a repeated tag 1 keeps the last
    // value read.
    var value_ : Long? = null
    // Read tags until -1 marks the end; unhandled tags are kept as unknown fields.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      when (tag) {
        1 -> value_ = com.c.a.w.e.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return EditModelIntegerValue(value_, unknownFields)
  }
  
  override fun a(writer : com.c.a.ab, value : EditModelIntegerValue): Unit {
    com.c.a.w.e.a(
      writer, 
      1, 
      value.value_)
    writer.a(value.a())
  }
  
  override fun a(writer : com.c.a.ae, value : EditModelIntegerValue): Unit {
    // writer.a(value.a()) comes first here, the reverse of the ab overload, where it comes last.
    writer.a(value.a())
    com.c.a.w.e.a(
      writer, 
      1, 
      value.value_)
  }
}
