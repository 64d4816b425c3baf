/*
 * Converts EnableMapPrioRequest to and from protobuf wire data. decode reads tag 1 into enabled
 * and appends one JobId for each tag-2 entry, keeping the wire order. All other tags become
 * unknown fields. Encoding writes enabled only when it is true. The jobs list is always handed
 * whole to JobId.ADAPTER.asRepeated(), with no emptiness check.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import kotlin.reflect.KClass

public class EnableMapPrioRequestAdapter internal constructor(
  fc: FieldEncoding,
  kc: KClass<EnableMapPrioRequest>,
  ag: Syntax
) : ProtoAdapter<EnableMapPrioRequest>(
  fc, 
  kc, 
  "type.googleapis.com/main.EnableMapPrioRequest", 
  ag, 
  null, 
  "feltadmin_grpc.proto"
) {
  private fun decodeFields(reader: ProtoReader): EnableMapPrioRequest {
    var enabled: Boolean = false
    // A new list is made on each call and passed as the jobs argument, which the message then runs
    // through immutableCopyOf.
    val jobs = mutableListOf<JobId>()
    val token = reader.beginMessage()
    var tagg = reader.nextTag()
    while(tagg != -1) {
      when (tagg) {
        1 -> {
          enabled = ProtoAdapter.BOOL.decode(reader)
        }
        2 -> {
          // Repeated tag 2 entries add to the list rather than replacing it. For example, three
          // tag-2 entries give a list of three JobIds in the order they were read.
          jobs.add(JobId.ADAPTER.decode(reader))
        }
        else -> {
          reader.readUnknownField(tagg)
        }
      }
      tagg = reader.nextTag()
    }
    return EnableMapPrioRequest(
      enabled = enabled,
      jobs = jobs,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
  override fun encodedSize(value: EnableMapPrioRequest): Int {
    var size = value.unknownFields.size
    size += if(value.enabled) ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled) else 0
    // The same h() call is used here and in both writers, whether the list is empty or not, so
    // size and output stay in step.
    size += JobId.ADAPTER.asRepeated().encodedSizeWithTag(2, value.jobs)
    return size
  }
  override fun encode(writer: ProtoWriter, value: EnableMapPrioRequest) {
    if(value.enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
    JobId.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.jobs)
    writer.writeBytes(value.unknownFields)
  }
  override fun encode(writer: ReverseProtoWriter, value: EnableMapPrioRequest) {
    // the reverse writer takes the fields from last to first
    writer.writeBytes(value.unknownFields)
    JobId.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.jobs)
    if(value.enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
  }
  override fun redact(value: EnableMapPrioRequest): EnableMapPrioRequest = value
  override fun decode(reader: ProtoReader): EnableMapPrioRequest {
    return decodeFields(reader)
  }
}
