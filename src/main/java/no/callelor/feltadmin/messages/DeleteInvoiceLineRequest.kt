/*
 * Holds one string field, invoiceGlobalId, as a proto3 message from feltadmin_grpc.proto, which
 * ADAPTER encodes and decodes. The size method and both writers skip the field when it is empty,
 * and decoding starts from that same empty default.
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

class DeleteInvoiceLineRequest(
  val invoiceGlobalId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DeleteInvoiceLineRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteInvoiceLineRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (invoiceGlobalId != other.invoiceGlobalId) return false
    return true
  }

  /**
   * The hash is cached in the inherited field a, with 0 meaning not yet computed. For example, if
   * unknownFields.hashCode() were 1 and invoiceGlobalId were "A" (hash 65), the result is 1*37+65 = 102.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + invoiceGlobalId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val arrayList = ArrayList<String>()
    arrayList.add("invoiceGlobalId=${sanitize(invoiceGlobalId)}")
    return arrayList.joinToString(
      separator = ", ",
      prefix = "DeleteInvoiceLineRequest{",
      postfix = "}"
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeleteInvoiceLineRequest> = object :
        ProtoAdapter<DeleteInvoiceLineRequest>(FieldEncoding.LENGTH_DELIMITED, DeleteInvoiceLineRequest::class, "type.googleapis.com/main.DeleteInvoiceLineRequest", Syntax.PROTO_3, null, "feltadmin_grpc.proto") {

      // This must skip exactly the fields the writers skip, or the computed length would not match
      // the bytes written.
      override fun encodedSize(value: DeleteInvoiceLineRequest): Int {
        var result = value.unknownFields.size
        if (value.invoiceGlobalId != "") {
          result += ProtoAdapter.STRING.encodedSizeWithTag(1, value.invoiceGlobalId)
        }
        return result
      }

      override fun encode(writer: ProtoWriter, value: DeleteInvoiceLineRequest) {
        if (value.invoiceGlobalId != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.invoiceGlobalId)
        }
        writer.writeBytes(value.unknownFields)
      }

      // This writes the same content as the ab writer but in reverse order: unknownFields first, then field
      // 1.
      override fun encode(writer: ReverseProtoWriter, value: DeleteInvoiceLineRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.invoiceGlobalId != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.invoiceGlobalId)
        }
      }

      override fun redact(value: DeleteInvoiceLineRequest): DeleteInvoiceLineRequest = value
      override fun decode(reader: ProtoReader): DeleteInvoiceLineRequest {
        var invoiceGlobalId = ""
        val token = reader.beginMessage()
        var nextTag: Int
        while (true) {
          nextTag = reader.nextTag()
          if (nextTag == -1) {
            break
          }
          // Any tag other than 1 goes to reader.readUnknownField(nextTag), so fields this class does not know are
          // passed on rather than failing the decode.
          if (nextTag != 1) {
            reader.readUnknownField(nextTag)
          } else {
            invoiceGlobalId = ProtoAdapter.STRING.decode(reader)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return DeleteInvoiceLineRequest(invoiceGlobalId, unknownFields)
      }
    }
    private const val serialVersionUID = 0L
  }
}
