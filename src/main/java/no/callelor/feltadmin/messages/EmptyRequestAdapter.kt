/*
 * Converts EmptyRequest to and from wire data. Because the message declares no fields, decoding
 * keeps every tag as an unknown field, and encoding writes back only those unknown fields. The
 * forward and reverse writers do the same thing.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f_2
import com.c.a.w
import kotlin.reflect.KClass

public class EmptyRequestAdapter internal constructor(
  fc: f_2,
  kc: KClass<EmptyRequest>,
  ag: ag
) : w<EmptyRequest>(
  fc, 
  kc, 
  "type.googleapis.com/main.EmptyRequest", 
  ag, 
  null, 
  "feltadmin_grpc.proto"
) {
  private fun decode(reader: V): EmptyRequest {
    val token = reader.a()
    var tagg = reader.b()
    while(tagg != -1) {
      // Every tag goes to reader.a(tagg), so a field that a sender adds later is kept in
      // unknownFields and not lost.
      reader.a(tagg)
      tagg = reader.b()
    }
    return EmptyRequest(
      unknownFields = reader.a(token)
    )
  }
  override fun a(value: EmptyRequest): Int {
    // The size is value.a().e() with nothing added, which matches the single call each writer
    // makes.
    var size = value.a().e()
    return size
  }
  override fun a(writer: ab, value: EmptyRequest) {
    writer.a(value.a())
  }
  override fun a(writer: ae, value: EmptyRequest) {
    writer.a(value.a())
  }
  override fun a(reader: V): EmptyRequest {
    return decode(reader)
  }
}
