/*
 * Holds one string field, invoiceGlobalId, as a proto3 message from feltadmin_grpc.proto, which
 * ADAPTER encodes and decodes. The size method and both writers skip the field when it is empty,
 * and decoding starts from that same empty default.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.a.b_2
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.r
import com.c.a.w
import java.util.ArrayList
import kotlin.collections.joinToString

class DeleteInvoiceLineRequest(
  val invoiceGlobalId: String = "",
  unknownFields: j.f_2 = j.f_2.b
) : r<DeleteInvoiceLineRequest, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteInvoiceLineRequest) return false
    if (a() != other.a()) return false
    if (invoiceGlobalId != other.invoiceGlobalId) return false
    return true
  }

  /**
   * The hash is cached in the inherited field a, with 0 meaning not yet computed. For example, if
   * a().hashCode() were 1 and invoiceGlobalId were "A" (hash 65), the result is 1*37+65 = 102.
   */
  override fun hashCode(): Int {
    var result = a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + invoiceGlobalId.hashCode()
      a = result
    }
    return result
  }

  override fun toString(): String {
    val arrayList = ArrayList<String>()
    arrayList.add("invoiceGlobalId=${b_2.a(invoiceGlobalId)}")
    return arrayList.joinToString(
      separator = ", ",
      prefix = "DeleteInvoiceLineRequest{",
      postfix = "}"
    )
  }

  companion object {
    @JvmField
    val ADAPTER: w<DeleteInvoiceLineRequest> = object :
        w<DeleteInvoiceLineRequest>(com.c.a.f_2.LENGTH_DELIMITED, DeleteInvoiceLineRequest::class, "type.googleapis.com/main.DeleteInvoiceLineRequest", ag.PROTO_3, null, "feltadmin_grpc.proto") {

      // This must skip exactly the fields the writers skip, or the computed length would not match
      // the bytes written.
      override fun a(value: DeleteInvoiceLineRequest): Int {
        var result = value.a().e()
        if (value.invoiceGlobalId != "") {
          result += w.k.a(1, value.invoiceGlobalId)
        }
        return result
      }

      override fun a(writer: ab, value: DeleteInvoiceLineRequest) {
        if (value.invoiceGlobalId != "") {
          w.k.a(writer, 1, value.invoiceGlobalId)
        }
        writer.a(value.a())
      }

      // This writes the same content as the ab writer but in reverse order: a() first, then field
      // 1.
      override fun a(writer: ae, value: DeleteInvoiceLineRequest) {
        writer.a(value.a())
        if (value.invoiceGlobalId != "") {
          w.k.a(writer, 1, value.invoiceGlobalId)
        }
      }

      override fun a(reader: V): DeleteInvoiceLineRequest {
        var invoiceGlobalId = ""
        val token = reader.a()
        var nextTag: Int
        while (true) {
          nextTag = reader.b()
          if (nextTag == -1) {
            break
          }
          // Any tag other than 1 goes to reader.a(nextTag), so fields this class does not know are
          // passed on rather than failing the decode.
          if (nextTag != 1) {
            reader.a(nextTag)
          } else {
            invoiceGlobalId = w.k.a(reader)
          }
        }
        val unknownFields = reader.a(token)
        return DeleteInvoiceLineRequest(invoiceGlobalId, unknownFields)
      }
    }
    private const val serialVersionUID = 0L
  }
}
