/*
 * Carries a ConfigEntry jobId, a StorageType tableType and a string globalIdChild as a proto3
 * message that ADAPTER encodes and decodes. A null jobId, a tableType of SilviCultureJobs and an
 * empty globalIdChild all count as absent: the size method and both writers skip them. The decoder
 * starts from those same values, so an unset field and a default one read back alike.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.`internal`.sanitize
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

class DetailsPageRequest(
  val jobId: ConfigEntry? = null,
  val tableType: StorageType = StorageType.SilviCultureJobs,
  val globalIdChild: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DetailsPageRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DetailsPageRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (jobId != other.jobId) return false
    if (tableType != other.tableType) return false
    if (globalIdChild != other.globalIdChild) return false
    return true
  }

  /**
   * This folds unknownFields.hashCode(), jobId (0 when null), tableType and globalIdChild with multiplier
   * 37, then caches the result in hashCode. A computed hash of exactly 0 leaves it at 0, so it is
   * recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (jobId?.hashCode() ?: 0)
      result = result * 37 + tableType.hashCode()
      result = result * 37 + globalIdChild.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val arrayList = ArrayList<String>()
    if (jobId != null) arrayList.add("jobId=$jobId")
    arrayList.add("tableType=$tableType")
    arrayList.add("globalIdChild=${sanitize(globalIdChild)}")
    return arrayList.joinToString(
      separator = ", ",
      prefix = "DetailsPageRequest{",
      postfix = "}"
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DetailsPageRequest> = object :
        ProtoAdapter<DetailsPageRequest>(FieldEncoding.LENGTH_DELIMITED, DetailsPageRequest::class, "type.googleapis.com/main.DetailsPageRequest", Syntax.PROTO_3, null, "feltadmin_grpc.proto") {

      override fun encodedSize(value: DetailsPageRequest): Int {
        var result = value.unknownFields.size
        if (value.jobId != null) {
          result += ConfigEntry.ADAPTER.encodedSizeWithTag(1, value.jobId)
        }
        // tableType is non-null, so "absent" means equal to its default constant SilviCultureJobs
        // rather than null.
        if (value.tableType != StorageType.SilviCultureJobs) {
          result += StorageType.ADAPTER.encodedSizeWithTag(2, value.tableType)
        }
        if (value.globalIdChild != "") {
          result += ProtoAdapter.STRING.encodedSizeWithTag(3, value.globalIdChild)
        }
        return result
      }

      override fun encode(writer: ProtoWriter, value: DetailsPageRequest) {
        if (value.jobId != null) {
          ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
        }
        if (value.tableType != StorageType.SilviCultureJobs) {
          StorageType.ADAPTER.encodeWithTag(writer, 2, value.tableType)
        }
        if (value.globalIdChild != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.globalIdChild)
        }
        writer.writeBytes(value.unknownFields)
      }

      // After unknownFields, fields go out in descending tag order (3, 2, 1), mirroring the ab writer. Both
      // writers emit the same fields, so the size is the same either way.
      override fun encode(writer: ReverseProtoWriter, value: DetailsPageRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.globalIdChild != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.globalIdChild)
        }
        if (value.tableType != StorageType.SilviCultureJobs) {
          StorageType.ADAPTER.encodeWithTag(writer, 2, value.tableType)
        }
        if (value.jobId != null) {
          ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
        }
      }

      override fun redact(value: DetailsPageRequest): DetailsPageRequest = value
      override fun decode(reader: ProtoReader): DetailsPageRequest {
        var jobId: ConfigEntry? = null
        var tableType: StorageType = StorageType.SilviCultureJobs
        var globalIdChild = ""
        val token = reader.beginMessage()
        var nextTag: Int
        while (true) {
          nextTag = reader.nextTag()
          if (nextTag == -1) {
            break
          }
          when (nextTag) {
            1 -> jobId = ConfigEntry.ADAPTER.decode(reader)
            // An unrecognised StorageType number throws EnumConstantNotFoundException. The raw number goes back to the reader
            // as a VARINT under tag 2, and tableType keeps SilviCultureJobs.
            2 -> try {
              tableType = StorageType.ADAPTER.decode(reader)
            } catch (exception: EnumConstantNotFoundException) {
              reader.addUnknownField(nextTag, FieldEncoding.VARINT, exception.value.toLong())
            }
            3 -> globalIdChild = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(nextTag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return DetailsPageRequest(jobId, tableType, globalIdChild, unknownFields)
      }
    }

    private const val serialVersionUID = 0L
  }
}
