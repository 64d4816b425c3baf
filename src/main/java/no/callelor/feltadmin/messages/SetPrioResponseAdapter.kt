/*
 * Encodes and decodes SetPrioResponse, which declares no fields. The size method and both write
 * methods use only value.unknownFields. The reader passes every tag it meets to reader.readUnknownField(tag) until
 * reader.nextTag() returns -1, then hands the collected result to the new object.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class SetPrioResponseAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<SetPrioResponse>,
  syntax: Syntax
) : ProtoAdapter<SetPrioResponse>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.SetPrioResponse",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  override fun encodedSize(`value`: SetPrioResponse): Int = `value`.unknownFields.size

  override fun encode(writer: ProtoWriter, `value`: SetPrioResponse) {
    writer.writeBytes(`value`.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: SetPrioResponse) {
    writer.writeBytes(`value`.unknownFields)
  }

  override fun redact(value: SetPrioResponse): SetPrioResponse = value
  override fun decode(reader: ProtoReader): SetPrioResponse {
    val unknownFields = reader.beginMessage()
    var tag = reader.nextTag()
    while (tag != -1) {
      reader.readUnknownField(tag)
      tag = reader.nextTag()
    }
    return SetPrioResponse(
      unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
    )
  }
}
