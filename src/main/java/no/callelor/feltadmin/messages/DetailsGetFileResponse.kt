/*
 * Returns a file as raw bytes, data_, together with its filename, as a proto3 message that ADAPTER
 * encodes and decodes. Each field is written only when it differs from its constructor default:
 * ByteString.EMPTY for data_ and the empty string for filename. Decoding starts from those same defaults.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.`internal`.sanitize
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import java.util.ArrayList
import kotlin.collections.joinToString
import okio.ByteString
import com.squareup.wire.FieldEncoding

class DetailsGetFileResponse(
  val data_: ByteString = ByteString.EMPTY,
  val filename: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DetailsGetFileResponse, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DetailsGetFileResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (data_ != other.data_) return false
    if (filename != other.filename) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Both fields are non-null, so they feed the hash directly with multiplier 37, and the
      // result is cached in hashCode.
      result = result * 37 + data_.hashCode()
      result = result * 37 + filename.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val arrayList = ArrayList<String>()
    // data_ is printed through its own toString, while filename goes through sanitize like the string
    // fields in the other messages.
    arrayList.add("data_=$data_")
    arrayList.add("filename=${sanitize(filename)}")
    return arrayList.joinToString(
      separator = ", ",
      prefix = "DetailsGetFileResponse{",
      postfix = "}"
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DetailsGetFileResponse> = object :
        ProtoAdapter<DetailsGetFileResponse>(FieldEncoding.LENGTH_DELIMITED, DetailsGetFileResponse::class, "type.googleapis.com/main.DetailsGetFileResponse", Syntax.PROTO_3, null, "feltadmin_grpc.proto") {

      // The size is unknownFields.size plus a sized entry for each non-default field. A response with default
      // data_ and filename "a.pdf" counts only tag 2.
      override fun encodedSize(value: DetailsGetFileResponse): Int {
        var result = value.unknownFields.size
        if (value.data_ != ByteString.EMPTY) {
          result += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.data_)
        }
        if (value.filename != "") {
          result += ProtoAdapter.STRING.encodedSizeWithTag(2, value.filename)
        }
        return result
      }

      override fun encode(writer: ProtoWriter, value: DetailsGetFileResponse) {
        if (value.data_ != ByteString.EMPTY) {
          ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.data_)
        }
        if (value.filename != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.filename)
        }
        writer.writeBytes(value.unknownFields)
      }

      // This is the reverse order of the ab writer: unknownFields, then filename (tag 2), then data_ (tag
      // 1).
      override fun encode(writer: ReverseProtoWriter, value: DetailsGetFileResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.filename != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.filename)
        }
        if (value.data_ != ByteString.EMPTY) {
          ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.data_)
        }
      }

      override fun redact(value: DetailsGetFileResponse): DetailsGetFileResponse = value
      override fun decode(reader: ProtoReader): DetailsGetFileResponse {
        var data_: ByteString = ByteString.EMPTY
        var filename = ""
        val token = reader.beginMessage()
        var nextTag: Int
        while (true) {
          nextTag = reader.nextTag()
          if (nextTag == -1) {
            break
          }
          // Repeated tags overwrite: if tag 2 appears twice, the later filename wins.
          when (nextTag) {
            1 -> data_ = ProtoAdapter.BYTES.decode(reader)
            2 -> filename = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(nextTag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return DetailsGetFileResponse(data_, filename, unknownFields)
      }
    }

    private const val serialVersionUID = 0L
  }
}
