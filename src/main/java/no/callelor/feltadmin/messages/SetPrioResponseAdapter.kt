/*
 * Encodes and decodes SetPrioResponse, which declares no fields. The size method and both write
 * methods use only value.a(). The reader passes every tag it meets to reader.a(tag) until
 * reader.b() returns -1, then hands the collected result to the new object.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class SetPrioResponseAdapter(
  fieldEncoding: com.c.a.f_2,
  type: KClass<SetPrioResponse>,
  syntax: com.c.a.ag
) : com.c.a.w<SetPrioResponse>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.SetPrioResponse",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  override fun a(`value`: SetPrioResponse): Int = `value`.a().e()

  override fun a(writer: com.c.a.ab, `value`: SetPrioResponse) {
    writer.a(`value`.a())
  }

  override fun a(writer: com.c.a.ae, `value`: SetPrioResponse) {
    writer.a(`value`.a())
  }

  override fun a(reader: com.c.a.V): SetPrioResponse {
    val unknownFields = reader.a()
    var tag = reader.b()
    while (tag != -1) {
      reader.a(tag)
      tag = reader.b()
    }
    return SetPrioResponse(
      unknownFields = reader.a(unknownFields)
    )
  }
}
