/*
 * Turns User messages into proto3 wire bytes and back, with a fixed tag from 1 to 9 for each
 * field. encodedSize has to predict exactly the byte count that either encode method writes, so
 * all three apply the same rule. A field at its default value is skipped, and the unknown bytes
 * kept from decoding are written back unchanged. decode starts from the same defaults, overwrites
 * them as tags arrive and builds the User at the end, so input with no fields decodes to a User
 * equal to the default one.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import no.callelor.common.LoginIdentifierKind

internal class UserAdapter(
  fieldEncoding: FieldEncoding,
  syntax: Syntax,
) : ProtoAdapter<User>(
  fieldEncoding,
  User::class,
  "type.googleapis.com/main.User",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  public override fun encodedSize(value: User): Int {
    // Unknown bytes are counted first because both encoders write them verbatim; with every field
    // at its default and no unknown bytes the total is 0.
    var size = value.unknownFields.size
    // Example: mobileNumber "12" costs one key byte for tag 1, one length byte and two content
    // bytes, so 4 bytes in all.
    if (value.mobileNumber != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mobileNumber)
    if (value.IsUserAllowedToCreateNewOrganizations != false) size +=
        ProtoAdapter.BOOL.encodedSizeWithTag(2, value.IsUserAllowedToCreateNewOrganizations)
    if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.id)
    if (value.email != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.email)
    if (value.firstName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.firstName)
    if (value.lastName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.lastName)
    if (value.failure != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.failure)
    // The repeated field needs no default check because an empty list adds 0 bytes; each entry is
    // sized as its own tag-8 string record.
    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.isAdminForOrgNums)
    // Only a non-UNKNOWN kind is counted, matching both encoders, which never write the UNKNOWN
    // value.
    if (value.loginIdentifierType != LoginIdentifierKind.LOGIN_IDENTIFIER_TYPE_UNKNOWN) size +=
        LoginIdentifierKind.ADAPTER.encodedSizeWithTag(9, value.loginIdentifierType)
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: User): Unit {
    if (value.mobileNumber != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mobileNumber)
    if (value.IsUserAllowedToCreateNewOrganizations != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
        value.IsUserAllowedToCreateNewOrganizations)
    if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.id)
    if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.email)
    if (value.firstName != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.firstName)
    if (value.lastName != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.lastName)
    if (value.failure != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.failure)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.isAdminForOrgNums)
    if (value.loginIdentifierType != LoginIdentifierKind.LOGIN_IDENTIFIER_TYPE_UNKNOWN) LoginIdentifierKind.ADAPTER.encodeWithTag(writer, 9, value.loginIdentifierType)
    // Unknown bytes go after all known tags, so a message decoded with extra fields re-encodes
    // with them following the known ones.
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer needs the fields in descending tag order.
  public override fun encode(writer: ReverseProtoWriter, `value`: User): Unit {
    // Written first because the reverse writer puts earlier writes at the end, which yields the
    // same byte layout as the forward encode.
    writer.writeBytes(value.unknownFields)
    if (value.loginIdentifierType != LoginIdentifierKind.LOGIN_IDENTIFIER_TYPE_UNKNOWN) LoginIdentifierKind.ADAPTER.encodeWithTag(writer, 9, value.loginIdentifierType)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.isAdminForOrgNums)
    if (value.failure != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.failure)
    if (value.lastName != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.lastName)
    if (value.firstName != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.firstName)
    if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.email)
    if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.id)
    if (value.IsUserAllowedToCreateNewOrganizations != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
        value.IsUserAllowedToCreateNewOrganizations)
    if (value.mobileNumber != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mobileNumber)
  }

  override fun redact(value: User): User = value
  public override fun decode(reader: ProtoReader): User {
    var mobileNumber: String = ""
    var IsUserAllowedToCreateNewOrganizations: Boolean = false
    var id: Long = 0L
    var email: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var failure: String = ""
    val isAdminForOrgNums: MutableList<String> = mutableListOf()
    var loginIdentifierType: LoginIdentifierKind = LoginIdentifierKind.LOGIN_IDENTIFIER_TYPE_UNKNOWN
    // The token must be handed back to endMessageAndGetUnknownFields after the loop, which closes
    // this message and returns the unknown bytes gathered while reading it.
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      when (tag) {
        -1 -> break
        // Single-value tags simply overwrite, so if a tag repeats in the input the last value
        // wins.
        1 -> mobileNumber = ProtoAdapter.STRING.decode(reader)
        2 -> IsUserAllowedToCreateNewOrganizations = ProtoAdapter.BOOL.decode(reader)
        3 -> id = ProtoAdapter.INT64.decode(reader)
        4 -> email = ProtoAdapter.STRING.decode(reader)
        5 -> firstName = ProtoAdapter.STRING.decode(reader)
        6 -> lastName = ProtoAdapter.STRING.decode(reader)
        7 -> failure = ProtoAdapter.STRING.decode(reader)
        // Each tag-8 record appends one entry, so the list keeps wire order and duplicates.
        8 -> isAdminForOrgNums.add(ProtoAdapter.STRING.decode(reader))
        9 ->
        try {
          loginIdentifierType = LoginIdentifierKind.ADAPTER.decode(reader)
        }
        catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          // A kind number that LoginIdentifierKind has no constant for is kept as a varint unknown
          // field while loginIdentifierType stays UNKNOWN, so re-encoding still writes the
          // original number.
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        else -> reader.readUnknownField(tag)
      }
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return User(
      mobileNumber = mobileNumber,
      IsUserAllowedToCreateNewOrganizations = IsUserAllowedToCreateNewOrganizations,
      id = id,
      email = email,
      firstName = firstName,
      lastName = lastName,
      failure = failure,
      isAdminForOrgNums = isAdminForOrgNums,
      loginIdentifierType = loginIdentifierType,
      unknownFields = unknownFields,
    )
  }
}
