/*
 * Converts OrgAdminStatusResult to and from the protobuf wire format. encodedSize, the forward
 * encode and the reverse encode must agree byte for byte. Each one writes fields 1 to 5 only when
 * they differ from the proto3 default and then adds the unknown fields kept from decoding. decode
 * starts from those same defaults, so an absent field and a default-valued field read back the
 * same.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import no.callelor.common.OrgAdmin
import kotlin.reflect.KClass

class OrgAdminStatusResultAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<OrgAdminStatusResult>,
  syntax: Syntax
) : ProtoAdapter<OrgAdminStatusResult>(fieldEncoding, kc,
    "type.googleapis.com/main.OrgAdminStatusResult", syntax, null, "feltadmin_grpc.proto") {
  /**
   * Example: displayValue "abc" and hasAdmin true, with all else default, give 5 + 2 = 7 bytes.
   * The string takes a key byte, a length byte and three characters; the boolean takes a key byte
   * and a value byte.
   */
  override fun encodedSize(value: OrgAdminStatusResult): Int {
    var size = value.unknownFields.size
    if (value.displayValue != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.displayValue)
    if (value.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.orgNum)
    if (value.hasAdmin != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.hasAdmin)
    if (value.externallyManaged != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.externallyManaged)
    // The repeated adapter adds one tagged entry per admin and adds zero for an empty list, so
    // this line needs no default check.
    size += OrgAdmin.ADAPTER.asRepeated().encodedSizeWithTag(5, value.admins)
    return size
  }

  override fun encode(writer: ProtoWriter, value: OrgAdminStatusResult) {
    if (value.displayValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.displayValue)
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orgNum)
    if (value.hasAdmin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.hasAdmin)
    if (value.externallyManaged != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.externallyManaged)
    OrgAdmin.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.admins)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * ReverseProtoWriter fills its buffer from the end, so fields go in the opposite order here to
   * produce the same bytes as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: OrgAdminStatusResult) {
    writer.writeBytes(value.unknownFields)
    OrgAdmin.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.admins)
    if (value.externallyManaged != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.externallyManaged)
    if (value.hasAdmin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.hasAdmin)
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orgNum)
    if (value.displayValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.displayValue)
  }

  /**
   * Nothing is redacted; the value is returned as is.
   */
  override fun redact(value: OrgAdminStatusResult): OrgAdminStatusResult = value
  override fun decode(reader: ProtoReader): OrgAdminStatusResult {
    var displayValue: kotlin.String = ""
    var orgNum: kotlin.String = ""
    var hasAdmin: kotlin.Boolean = false
    var externallyManaged: kotlin.Boolean = false
    val admins = mutableListOf<OrgAdmin>()
    val token = reader.beginMessage()
    while (true) {
      // A repeated scalar tag overwrites the earlier value, so the last occurrence wins. Each tag
      // 5 appends one admin, and -1 means the message has ended.
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> displayValue = ProtoAdapter.STRING.decode(reader)
        2 -> orgNum = ProtoAdapter.STRING.decode(reader)
        3 -> hasAdmin = ProtoAdapter.BOOL.decode(reader)
        4 -> externallyManaged = ProtoAdapter.BOOL.decode(reader)
        5 -> admins.add(OrgAdmin.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return OrgAdminStatusResult(
      displayValue = displayValue,
      orgNum = orgNum,
      hasAdmin = hasAdmin,
      externallyManaged = externallyManaged,
      admins = admins,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
}
