/*
 * Bundles an organisation number, a repeated list of ConfigEntry messages and an optional JobType
 * enum into one request, which the companion ADAPTER encodes and decodes. Each field has its own
 * presence rule. orgNum is skipped when empty, jobs writes one tagged entry per element and
 * nothing for an empty list, and jobType is skipped only when null. Decode gathers entries in
 * arrival order and passes them to the constructor. Unknown tags and unrecognised enum numbers are
 * kept, so re-encoding preserves them.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class SetPrioRequest (
  val orgNum: String = "",
  jobs: List<ConfigEntry> = emptyList(),
  val jobType: JobType? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SetPrioRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  /**
   * The property used by equals, hashCode and the encoders is the result of immutableCopyOf, not
   * the constructor argument itself.
   */
  val jobs: List<ConfigEntry> = immutableCopyOf("jobs", jobs)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetPrioRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (orgNum != other.orgNum) return false
    if (jobs != other.jobs) return false
    if (jobType != other.jobType) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + jobs.hashCode()
      // A null jobType contributes 0 at this step.
      result = result * 37 + (jobType?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "orgNum=${sanitize(orgNum)}"
    // orgNum always prints, even when empty. jobs appears only when non-empty, and jobType only
    // when non-null.
    if (jobs.isNotEmpty()) result += "jobs=$jobs"
    if (jobType != null) result += "jobType=$jobType"
    return result.joinToString(prefix = "SetPrioRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SetPrioRequest> = object : ProtoAdapter<SetPrioRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      SetPrioRequest::class,
      "type.googleapis.com/main.SetPrioRequest",
      Syntax.PROTO_3,
      null,
      "feltadmin_grpc.proto"
    ) {
      override fun encodedSize(value: SetPrioRequest): Int {
        var size = value.unknownFields.size
        if (value.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum)
        // There is no emptiness check here, because the repeated adapter adds nothing for an empty
        // list. For two entries it adds each entry's tag, length prefix and body.
        size += ConfigEntry.ADAPTER.asRepeated().encodedSizeWithTag(2, value.jobs)
        if (value.jobType != null) size += JobType.ADAPTER.encodedSizeWithTag(3, value.jobType)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SetPrioRequest) {
        if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
        ConfigEntry.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.jobs)
        if (value.jobType != null) JobType.ADAPTER.encodeWithTag(writer, 3, value.jobType)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the fields last to first.
      override fun encode(writer: ReverseProtoWriter, value: SetPrioRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.jobType != null) JobType.ADAPTER.encodeWithTag(writer, 3, value.jobType)
        ConfigEntry.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.jobs)
        if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
      }

      override fun redact(value: SetPrioRequest): SetPrioRequest = value
      override fun decode(reader: ProtoReader): SetPrioRequest {
        var orgNum: String = ""
        val jobs = mutableListOf<ConfigEntry>()
        var jobType: JobType? = null
        val unknownFields = reader.beginMessage()
        while (true) {
          val token = reader.nextTag()
          if (token == -1) break
          when (token) {
            1 -> orgNum = ProtoAdapter.STRING.decode(reader)
            // Every tag-2 record is appended, so entries keep their wire order and duplicates are
            // all retained.
            2 -> jobs += ConfigEntry.ADAPTER.decode(reader)
            3 -> try {
              jobType = JobType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number with no matching JobType constant is stored as an unknown varint
              // field under tag 3 instead of failing the decode, and jobType stays null.
              reader.addUnknownField(token, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(token)
          }
        }
        return SetPrioRequest(
          orgNum = orgNum,
          jobs = jobs,
          jobType = jobType,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }
}
