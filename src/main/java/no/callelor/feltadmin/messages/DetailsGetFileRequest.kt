/*
 * Carries a ConfigEntry jobId and a FileType as a proto3 message from feltadmin_grpc.proto, which
 * ADAPTER encodes and decodes. A null jobId and a type of INVOICE are both treated as absent:
 * neither is counted in the size nor written. A decoder that sees neither field returns those same
 * defaults, so a default request round-trips to an equal one.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.r
import com.c.a.w
import com.c.a.z
import java.util.ArrayList
import kotlin.collections.joinToString

class DetailsGetFileRequest(
  val jobId: ConfigEntry? = null,
  val type: FileType = FileType.INVOICE,
  unknownFields: j.f_2 = j.f_2.b
) : r<DetailsGetFileRequest, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DetailsGetFileRequest) return false
    if (a() != other.a()) return false
    if (jobId != other.jobId) return false
    if (type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = a
    if (result == 0) {
      result = a().hashCode()
      // A null jobId contributes 0, so the hash is still defined when the field is absent.
      result = result * 37 + (jobId?.hashCode() ?: 0)
      result = result * 37 + type.hashCode()
      a = result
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
    val ADAPTER: w<DetailsGetFileRequest> = object :
        w<DetailsGetFileRequest>(com.c.a.f_2.LENGTH_DELIMITED, DetailsGetFileRequest::class, "type.googleapis.com/main.DetailsGetFileRequest", ag.PROTO_3, null, "feltadmin_grpc.proto") {

      override fun a(value: DetailsGetFileRequest): Int {
        var result = value.a().e()
        if (value.jobId != null) {
          result += ConfigEntry.ADAPTER.a(1, value.jobId)
        }
        if (value.type != FileType.INVOICE) {
          result += FileType.ADAPTER.a(2, value.type)
        }
        return result
      }

      override fun a(writer: ab, value: DetailsGetFileRequest) {
        if (value.jobId != null) {
          ConfigEntry.ADAPTER.a(writer, 1, value.jobId)
        }
        if (value.type != FileType.INVOICE) {
          FileType.ADAPTER.a(writer, 2, value.type)
        }
        writer.a(value.a())
      }

      // After a(), this emits fields in descending tag order, type before jobId. The ab writer
      // uses ascending order with a() last.
      override fun a(writer: ae, value: DetailsGetFileRequest) {
        writer.a(value.a())
        if (value.type != FileType.INVOICE) {
          FileType.ADAPTER.a(writer, 2, value.type)
        }
        if (value.jobId != null) {
          ConfigEntry.ADAPTER.a(writer, 1, value.jobId)
        }
      }

      override fun a(reader: V): DetailsGetFileRequest {
        var jobId: ConfigEntry? = null
        var type = FileType.INVOICE
        // The token from reader.a() must be taken before the tag loop and handed back to
        // reader.a(token) after the loop ends at tag -1.
        val token = reader.a()
        var nextTag: Int
        while (true) {
          nextTag = reader.b()
          if (nextTag == -1) {
            break
          }
          when (nextTag) {
            1 -> jobId = ConfigEntry.ADAPTER.a(reader)
            2 -> try {
              type = FileType.ADAPTER.a(reader)
            } catch (exception: z) {
              reader.a(nextTag, com.c.a.f_2.VARINT, exception.value.toLong())
            }
            else -> reader.a(nextTag)
          }
        }
        val unknownFields = reader.a(token)
        return DetailsGetFileRequest(jobId, type, unknownFields)
      }
    }

    private const val serialVersionUID = 0L
  }
}
