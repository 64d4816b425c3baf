/*
 * Serializes OrgsMissingOrgAdminResponse by handing each entry to OrgAdminStatusResult.ADAPTER, so
 * every org is written as a length-delimited field 1. Size, forward encoding and reverse encoding
 * must agree on the bytes. Decoding collects the entries in wire order.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class OrgsMissingOrgAdminResponseAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<OrgsMissingOrgAdminResponse>,
  syntax: Syntax
) : ProtoAdapter<OrgsMissingOrgAdminResponse>(fieldEncoding, kc,
    "type.googleapis.com/main.OrgsMissingOrgAdminResponse", syntax, null, "feltadmin_grpc.proto")
    {
  override fun encodedSize(value: OrgsMissingOrgAdminResponse): Int {
    var size = value.unknownFields.size
    // An empty list adds zero bytes. Each entry costs one key byte, its length prefix and its own
    // encodedSize.
    size += OrgAdminStatusResult.ADAPTER.asRepeated().encodedSizeWithTag(1, value.orgs)
    return size
  }

  override fun encode(writer: ProtoWriter, value: OrgsMissingOrgAdminResponse) {
    OrgAdminStatusResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.orgs)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Written back to front: the unknown fields come first here so that they end up after field 1,
   * as in the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: OrgsMissingOrgAdminResponse) {
    writer.writeBytes(value.unknownFields)
    OrgAdminStatusResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.orgs)
  }

  override fun redact(value: OrgsMissingOrgAdminResponse): OrgsMissingOrgAdminResponse = value
  override fun decode(reader: ProtoReader): OrgsMissingOrgAdminResponse {
    val orgs = mutableListOf<OrgAdminStatusResult>()
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        // Each tag 1 appends, so entries keep their wire order; unknown tags are kept for
        // re-encoding.
        1 -> orgs.add(OrgAdminStatusResult.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return OrgsMissingOrgAdminResponse(
      orgs = orgs,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
}
