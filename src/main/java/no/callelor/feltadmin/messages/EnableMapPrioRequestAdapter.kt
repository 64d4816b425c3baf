/*
 * Converts EnableMapPrioRequest to and from protobuf wire data. decode reads tag 1 into enabled
 * and appends one JobId for each tag-2 entry, keeping the wire order. All other tags become
 * unknown fields. Encoding writes enabled only when it is true. The jobs list is always handed
 * whole to JobId.ADAPTER.h(), with no emptiness check.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f_2
import com.c.a.w
import kotlin.reflect.KClass

public class EnableMapPrioRequestAdapter internal constructor(
  fc: f_2,
  kc: KClass<EnableMapPrioRequest>,
  ag: ag
) : w<EnableMapPrioRequest>(
  fc, 
  kc, 
  "type.googleapis.com/main.EnableMapPrioRequest", 
  ag, 
  null, 
  "feltadmin_grpc.proto"
) {
  private fun decode(reader: V): EnableMapPrioRequest {
    var enabled: Boolean = false
    // A new list is made on each call and passed as the jobs argument, which the message then runs
    // through b_2.a.
    val jobs = mutableListOf<JobId>()
    val token = reader.a()
    var tagg = reader.b()
    while(tagg != -1) {
      when (tagg) {
        1 -> {
          enabled = w.b.a(reader)
        }
        2 -> {
          // Repeated tag 2 entries add to the list rather than replacing it. For example, three
          // tag-2 entries give a list of three JobIds in the order they were read.
          jobs.add(JobId.ADAPTER.a(reader))
        }
        else -> {
          reader.a(tagg)
        }
      }
      tagg = reader.b()
    }
    return EnableMapPrioRequest(
      enabled = enabled,
      jobs = jobs,
      unknownFields = reader.a(token)
    )
  }
  override fun a(value: EnableMapPrioRequest): Int {
    var size = value.a().e()
    size += if(value.enabled) w.b.a(1, value.enabled) else 0
    // The same h() call is used here and in both writers, whether the list is empty or not, so
    // size and output stay in step.
    size += JobId.ADAPTER.h().a(2, value.jobs)
    return size
  }
  override fun a(writer: ab, value: EnableMapPrioRequest) {
    if(value.enabled) w.b.a(writer, 1, value.enabled)
    JobId.ADAPTER.h().a(writer, 2, value.jobs)
    writer.a(value.a())
  }
  override fun a(writer: ae, value: EnableMapPrioRequest) {
    // the reverse writer takes the fields from last to first
    writer.a(value.a())
    JobId.ADAPTER.h().a(writer, 2, value.jobs)
    if(value.enabled) w.b.a(writer, 1, value.enabled)
  }
  override fun a(reader: V): EnableMapPrioRequest {
    return decode(reader)
  }
}
