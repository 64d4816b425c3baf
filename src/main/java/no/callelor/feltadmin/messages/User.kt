/*
 * Holds one user record as an immutable proto3 message. Every field has a default (empty string,
 * false, 0, or the unknown login kind), so a field that was never set cannot be told apart from
 * one set to its default. Its companion ADAPTER, a UserAdapter, does all encoding and decoding.
 * equals, hashCode and toString here give value semantics over every field, plus the unknown bytes
 * kept from decoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import no.callelor.common.LoginIdentifierKind
import okio.ByteString

class User(
  public val mobileNumber: String = "",
  public val IsUserAllowedToCreateNewOrganizations: Boolean = false,
  public val id: Long = 0L,
  public val email: String = "",
  public val firstName: String = "",
  public val lastName: String = "",
  public val failure: String = "",
  isAdminForOrgNums: List<String> = emptyList(),
  public val loginIdentifierType: LoginIdentifierKind = LoginIdentifierKind.LOGIN_IDENTIFIER_TYPE_UNKNOWN,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<User, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  /**
   * The caller's list goes through immutableCopyOf, so the message keeps its own read-only list
   * and later changes to the argument do not reach it.
   */
  public val isAdminForOrgNums: List<String> = immutableCopyOf("isAdminForOrgNums", isAdminForOrgNums)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is User) return false
    // Unknown bytes take part in equality, so two users with the same known fields but different
    // unread wire fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (mobileNumber != other.mobileNumber) return false
    if (IsUserAllowedToCreateNewOrganizations != other.IsUserAllowedToCreateNewOrganizations) return false
    if (id != other.id) return false
    if (email != other.email) return false
    if (firstName != other.firstName) return false
    if (lastName != other.lastName) return false
    if (failure != other.failure) return false
    if (isAdminForOrgNums != other.isAdminForOrgNums) return false
    if (loginIdentifierType != other.loginIdentifierType) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class; 0 means it has not been computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field, so the order of these lines is
      // part of the result.
      result = result * 37 + mobileNumber.hashCode()
      result = result * 37 + IsUserAllowedToCreateNewOrganizations.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + email.hashCode()
      result = result * 37 + firstName.hashCode()
      result = result * 37 + lastName.hashCode()
      result = result * 37 + failure.hashCode()
      result = result * 37 + isAdminForOrgNums.hashCode()
      result = result * 37 + loginIdentifierType.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The free-text fields go through sanitize so commas or braces inside them cannot be mistaken
    // for the separators of this output.
    result += """mobileNumber=${sanitize(mobileNumber)}"""
    result += """IsUserAllowedToCreateNewOrganizations=$IsUserAllowedToCreateNewOrganizations"""
    result += """id=$id"""
    result += """email=${sanitize(email)}"""
    result += """firstName=${sanitize(firstName)}"""
    result += """lastName=${sanitize(lastName)}"""
    result += """failure=${sanitize(failure)}"""
    // An empty list is left out entirely, while every other field is printed even at its default
    // value.
    if (isAdminForOrgNums.isNotEmpty()) result += """isAdminForOrgNums=${sanitize(isAdminForOrgNums)}"""
    result += """loginIdentifierType=$loginIdentifierType"""
    return result.joinToString(prefix = "User{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<User> = UserAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      syntax = Syntax.PROTO_3
    )
  }
}
