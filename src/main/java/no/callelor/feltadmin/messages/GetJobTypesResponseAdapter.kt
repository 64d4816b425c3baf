/*
 * Encodes and decodes GetJobTypesResponse as a proto3 message whose only known field, tag 1,
 * repeats once for each JobType. Each element is written as its own tagged, length-delimited
 * entry, so an empty list writes nothing. decode appends one element for each tag-1 occurrence,
 * keeping wire order, and collects every other tag into unknownFields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class GetJobTypesResponseAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    type: KClass<GetJobTypesResponse>,
    syntax: Syntax
  ) : ProtoAdapter<GetJobTypesResponse>(
    fieldEncoding,
    type,
    "type.googleapis.com/main.GetJobTypesResponse",
    syntax,
    null,
    "feltadmin_grpc.proto"
  ) {
    override fun encodedSize(value: GetJobTypesResponse): Int {
      var size = value.unknownFields.size
      // The size sums each element's key, length prefix and encoded body, on top of the raw
      // unknown bytes.
      size += JobType.ADAPTER.asRepeated().encodedSizeWithTag(1, value.types)
      return size
    }

    override fun encode(writer: ProtoWriter, value: GetJobTypesResponse) {
      JobType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.types)
      writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: GetJobTypesResponse) {
      // The reverse writer prepends, so unknownFields is written first in order to end up after
      // the types in the final bytes.
      writer.writeBytes(value.unknownFields)
      JobType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.types)
    }

    override fun redact(value: GetJobTypesResponse): GetJobTypesResponse = value
    override fun decode(reader: ProtoReader): GetJobTypesResponse {
      val types = mutableListOf<JobType>()
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // Each occurrence of tag 1 adds one element, so two entries on the wire produce a list
          // of two in the same order.
          1 -> types.add(JobType.ADAPTER.decode(reader))
          else -> reader.readUnknownField(tag)
        }
      }
      return GetJobTypesResponse(
        types = types,
        unknownFields = unknownFields
      )
    }
  }
