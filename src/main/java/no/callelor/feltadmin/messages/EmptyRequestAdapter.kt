/*
 * Converts EmptyRequest to and from wire data. Because the message declares no fields, decoding
 * keeps every tag as an unknown field, and encoding writes back only those unknown fields. The
 * forward and reverse writers do the same thing.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import kotlin.reflect.KClass

public class EmptyRequestAdapter internal constructor(
  fc: FieldEncoding,
  kc: KClass<EmptyRequest>,
  ag: Syntax
) : ProtoAdapter<EmptyRequest>(
  fc, 
  kc, 
  "type.googleapis.com/main.EmptyRequest", 
  ag, 
  null, 
  "feltadmin_grpc.proto"
) {
  private fun decodeFields(reader: ProtoReader): EmptyRequest {
    val token = reader.beginMessage()
    var tagg = reader.nextTag()
    while(tagg != -1) {
      // Every tag goes to reader.readUnknownField(tagg), so a field that a sender adds later is kept in
      // unknownFields and not lost.
      reader.readUnknownField(tagg)
      tagg = reader.nextTag()
    }
    return EmptyRequest(
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
  override fun encodedSize(value: EmptyRequest): Int {
    // The size is value.unknownFields.size with nothing added, which matches the single call each writer
    // makes.
    var size = value.unknownFields.size
    return size
  }
  override fun encode(writer: ProtoWriter, value: EmptyRequest) {
    writer.writeBytes(value.unknownFields)
  }
  override fun encode(writer: ReverseProtoWriter, value: EmptyRequest) {
    writer.writeBytes(value.unknownFields)
  }
  override fun redact(value: EmptyRequest): EmptyRequest = value
  override fun decode(reader: ProtoReader): EmptyRequest {
    return decodeFields(reader)
  }
}
