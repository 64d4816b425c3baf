/*
 * Carries a ConfigEntry jobId and a FileType as a proto3 message from feltadmin_grpc.proto, which
 * ADAPTER encodes and decodes. A null jobId and a type of INVOICE are both treated as absent:
 * neither is counted in the size nor written. A decoder that sees neither field returns those same
 * defaults, so a default request round-trips to an equal one.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import java.util.ArrayList
import kotlin.collections.joinToString
import okio.ByteString
import com.squareup.wire.FieldEncoding

class DetailsGetFileRequest(
  val jobId: ConfigEntry? = null,
  val type: FileType = FileType.INVOICE,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DetailsGetFileRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DetailsGetFileRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (jobId != other.jobId) return false
    if (type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null jobId contributes 0, so the hash is still defined when the field is absent.
      result = result * 37 + (jobId?.hashCode() ?: 0)
      result = result * 37 + type.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val arrayList = ArrayList<String>()
    // jobId is left out of the text entirely when it is null, while type is always listed.
    if (jobId != null) arrayList.add("jobId=$jobId")
    arrayList.add("type=$type")
    return arrayList.joinToString(
      separator = ", ",
      prefix = "DetailsGetFileRequest{",
      postfix = "}"
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DetailsGetFileRequest> = object :
        ProtoAdapter<DetailsGetFileRequest>(FieldEncoding.LENGTH_DELIMITED, DetailsGetFileRequest::class, "type.googleapis.com/main.DetailsGetFileRequest", Syntax.PROTO_3, null, "feltadmin_grpc.proto") {

      override fun encodedSize(value: DetailsGetFileRequest): Int {
        var result = value.unknownFields.size
        if (value.jobId != null) {
          result += ConfigEntry.ADAPTER.encodedSizeWithTag(1, value.jobId)
        }
        if (value.type != FileType.INVOICE) {
          result += FileType.ADAPTER.encodedSizeWithTag(2, value.type)
        }
        return result
      }

      override fun encode(writer: ProtoWriter, value: DetailsGetFileRequest) {
        if (value.jobId != null) {
          ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
        }
        if (value.type != FileType.INVOICE) {
          FileType.ADAPTER.encodeWithTag(writer, 2, value.type)
        }
        writer.writeBytes(value.unknownFields)
      }

      // After unknownFields, this emits fields in descending tag order, type before jobId. The ab writer
      // uses ascending order with unknownFields last.
      override fun encode(writer: ReverseProtoWriter, value: DetailsGetFileRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.type != FileType.INVOICE) {
          FileType.ADAPTER.encodeWithTag(writer, 2, value.type)
        }
        if (value.jobId != null) {
          ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
        }
      }

      override fun redact(value: DetailsGetFileRequest): DetailsGetFileRequest = value
      override fun decode(reader: ProtoReader): DetailsGetFileRequest {
        var jobId: ConfigEntry? = null
        var type = FileType.INVOICE
        // The token from reader.beginMessage() must be taken before the tag loop and handed back to
        // reader.endMessageAndGetUnknownFields(token) after the loop ends at tag -1.
        val token = reader.beginMessage()
        var nextTag: Int
        while (true) {
          nextTag = reader.nextTag()
          if (nextTag == -1) {
            break
          }
          when (nextTag) {
            1 -> jobId = ConfigEntry.ADAPTER.decode(reader)
            2 -> try {
              type = FileType.ADAPTER.decode(reader)
            } catch (exception: EnumConstantNotFoundException) {
              reader.addUnknownField(nextTag, FieldEncoding.VARINT, exception.value.toLong())
            }
            else -> reader.readUnknownField(nextTag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return DetailsGetFileRequest(jobId, type, unknownFields)
      }
    }

    private const val serialVersionUID = 0L
  }
}
