/*
 * Carries a ConfigEntry jobId, a StorageType tableType and a string globalIdChild as a proto3
 * message that ADAPTER encodes and decodes. A null jobId, a tableType of SilviCultureJobs and an
 * empty globalIdChild all count as absent: the size method and both writers skip them. The decoder
 * starts from those same values, so an unset field and a default one read back alike.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.a.b_2
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.r
import com.c.a.w
import com.c.a.z
import java.util.ArrayList
import kotlin.collections.joinToString

class DetailsPageRequest(
  val jobId: ConfigEntry? = null,
  val tableType: StorageType = StorageType.SilviCultureJobs,
  val globalIdChild: String = "",
  unknownFields: j.f_2 = j.f_2.b
) : r<DetailsPageRequest, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DetailsPageRequest) return false
    if (a() != other.a()) return false
    if (jobId != other.jobId) return false
    if (tableType != other.tableType) return false
    if (globalIdChild != other.globalIdChild) return false
    return true
  }

  /**
   * This folds a().hashCode(), jobId (0 when null), tableType and globalIdChild with multiplier
   * 37, then caches the result in a. A computed hash of exactly 0 leaves a at 0, so it is
   * recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + (jobId?.hashCode() ?: 0)
      result = result * 37 + tableType.hashCode()
      result = result * 37 + globalIdChild.hashCode()
      a = result
    }
    return result
  }

  override fun toString(): String {
    val arrayList = ArrayList<String>()
    if (jobId != null) arrayList.add("jobId=$jobId")
    arrayList.add("tableType=$tableType")
    arrayList.add("globalIdChild=${b_2.a(globalIdChild)}")
    return arrayList.joinToString(
      separator = ", ",
      prefix = "DetailsPageRequest{",
      postfix = "}"
    )
  }

  companion object {
    @JvmField
    val ADAPTER: w<DetailsPageRequest> = object :
        w<DetailsPageRequest>(com.c.a.f_2.LENGTH_DELIMITED, DetailsPageRequest::class, "type.googleapis.com/main.DetailsPageRequest", ag.PROTO_3, null, "feltadmin_grpc.proto") {

      override fun a(value: DetailsPageRequest): Int {
        var result = value.a().e()
        if (value.jobId != null) {
          result += ConfigEntry.ADAPTER.a(1, value.jobId)
        }
        // tableType is non-null, so "absent" means equal to its default constant SilviCultureJobs
        // rather than null.
        if (value.tableType != StorageType.SilviCultureJobs) {
          result += StorageType.ADAPTER.a(2, value.tableType)
        }
        if (value.globalIdChild != "") {
          result += w.k.a(3, value.globalIdChild)
        }
        return result
      }

      override fun a(writer: ab, value: DetailsPageRequest) {
        if (value.jobId != null) {
          ConfigEntry.ADAPTER.a(writer, 1, value.jobId)
        }
        if (value.tableType != StorageType.SilviCultureJobs) {
          StorageType.ADAPTER.a(writer, 2, value.tableType)
        }
        if (value.globalIdChild != "") {
          w.k.a(writer, 3, value.globalIdChild)
        }
        writer.a(value.a())
      }

      // After a(), fields go out in descending tag order (3, 2, 1), mirroring the ab writer. Both
      // writers emit the same fields, so the size is the same either way.
      override fun a(writer: ae, value: DetailsPageRequest) {
        writer.a(value.a())
        if (value.globalIdChild != "") {
          w.k.a(writer, 3, value.globalIdChild)
        }
        if (value.tableType != StorageType.SilviCultureJobs) {
          StorageType.ADAPTER.a(writer, 2, value.tableType)
        }
        if (value.jobId != null) {
          ConfigEntry.ADAPTER.a(writer, 1, value.jobId)
        }
      }

      override fun a(reader: V): DetailsPageRequest {
        var jobId: ConfigEntry? = null
        var tableType: StorageType = StorageType.SilviCultureJobs
        var globalIdChild = ""
        val token = reader.a()
        var nextTag: Int
        while (true) {
          nextTag = reader.b()
          if (nextTag == -1) {
            break
          }
          when (nextTag) {
            1 -> jobId = ConfigEntry.ADAPTER.a(reader)
            // An unrecognised StorageType number throws z. The raw number goes back to the reader
            // as a VARINT under tag 2, and tableType keeps SilviCultureJobs.
            2 -> try {
              tableType = StorageType.ADAPTER.a(reader)
            } catch (exception: z) {
              reader.a(nextTag, com.c.a.f_2.VARINT, exception.value.toLong())
            }
            3 -> globalIdChild = w.k.a(reader)
            else -> reader.a(nextTag)
          }
        }
        val unknownFields = reader.a(token)
        return DetailsPageRequest(jobId, tableType, globalIdChild, unknownFields)
      }
    }

    private const val serialVersionUID = 0L
  }
}
