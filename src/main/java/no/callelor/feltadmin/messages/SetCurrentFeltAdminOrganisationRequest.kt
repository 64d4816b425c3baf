/*
 * Carries an organisation number and name as proto3 strings, tags 1 and 2, and moves them through
 * the protobuf wire format via the companion ADAPTER. Empty strings are the proto3 default and are
 * never written. Decode starts both locals as empty, so an omitted field comes back as "". Unknown
 * tags survive a decode and are written back after the known fields. Equality compares both
 * strings and the unknown bytes, and the hash is cached after its first computation.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class SetCurrentFeltAdminOrganisationRequest (
  val orgNum: String = "",
  val orgName: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SetCurrentFeltAdminOrganisationRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetCurrentFeltAdminOrganisationRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (orgNum != other.orgNum) return false
    if (orgName != other.orgName) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in with multiplier 37 in declaration order, so swapping the orgNum
      // and orgName values changes the hash.
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + orgName.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The string values are run through sanitize rather than inserted raw.
    result += "orgNum=${sanitize(orgNum)}"
    result += "orgName=${sanitize(orgName)}"
    return result.joinToString(prefix = "SetCurrentFeltAdminOrganisationRequest{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SetCurrentFeltAdminOrganisationRequest> = object :
        ProtoAdapter<SetCurrentFeltAdminOrganisationRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      SetCurrentFeltAdminOrganisationRequest::class,
      "type.googleapis.com/main.SetCurrentFeltAdminOrganisationRequest",
      Syntax.PROTO_3,
      null,
      "feltadmin_grpc.proto"
    ) {
      override fun encodedSize(value: SetCurrentFeltAdminOrganisationRequest): Int {
        var size = value.unknownFields.size
        // Each non-empty string costs a tag byte, a varint length and its UTF-8 bytes. For
        // example, orgNum "123" adds 1 + 1 + 3 = 5.
        if (value.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum)
        if (value.orgName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.orgName)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SetCurrentFeltAdminOrganisationRequest) {
        if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
        if (value.orgName != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orgName)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the fields last to first.
      override fun encode(writer: ReverseProtoWriter,
          value: SetCurrentFeltAdminOrganisationRequest) {
        // Writing the unknown bytes first and tag 2 before tag 1 yields the same layout as the
        // forward encoder once the reverse writer's order is taken into account.
        writer.writeBytes(value.unknownFields)
        if (value.orgName != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orgName)
        if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
      }

      override fun redact(value: SetCurrentFeltAdminOrganisationRequest): SetCurrentFeltAdminOrganisationRequest = value
      override fun decode(reader: ProtoReader): SetCurrentFeltAdminOrganisationRequest {
        var orgNum: String = ""
        var orgName: String = ""
        val unknownFields = reader.beginMessage()
        while (true) {
          val token = reader.nextTag()
          if (token == -1) break
          when (token) {
            // A string field seen twice keeps the last value read.
            1 -> orgNum = ProtoAdapter.STRING.decode(reader)
            2 -> orgName = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(token)
          }
        }
        return SetCurrentFeltAdminOrganisationRequest(
          orgNum = orgNum,
          orgName = orgName,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }
}
