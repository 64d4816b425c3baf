/*
 * Maps GetJobTypesRequest to a proto3 message with one string field under tag 1. An empty orgNum
 * is the default and is not written. decode starts from "", so such a message round-trips
 * unchanged, and any other tag is kept as unknownFields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class GetJobTypesRequestAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    type: KClass<GetJobTypesRequest>,
    syntax: Syntax
  ) : ProtoAdapter<GetJobTypesRequest>(
    fieldEncoding,
    type,
    "type.googleapis.com/main.GetJobTypesRequest",
    syntax,
    null,
    "feltadmin_grpc.proto"
  ) {
    override fun encodedSize(value: GetJobTypesRequest): Int {
      var size = value.unknownFields.size
      // For example, orgNum "12345" costs 7 bytes: 1 for the key, 1 for the length and 5 for the
      // characters; a non-ASCII character counts once for each of its UTF-8 bytes.
      if (value.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum)
      return size
    }

    override fun encode(writer: ProtoWriter, value: GetJobTypesRequest) {
      if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Unknown fields go in first because the reverse writer prepends, so they end up after orgNum
     * in the final bytes.
     */
    override fun encode(writer: ReverseProtoWriter, value: GetJobTypesRequest) {
      writer.writeBytes(value.unknownFields)
      if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
    }

    override fun redact(value: GetJobTypesRequest): GetJobTypesRequest = value
    override fun decode(reader: ProtoReader): GetJobTypesRequest {
      var orgNum: kotlin.String = ""
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // If tag 1 appears more than once, the last value read wins.
          1 -> orgNum = ProtoAdapter.STRING.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return GetJobTypesRequest(
        orgNum = orgNum,
        unknownFields = unknownFields
      )
    }
  }
