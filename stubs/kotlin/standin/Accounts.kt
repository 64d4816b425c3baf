/*
 * Stand-in for the native Go library's sign-in and organisation calls (sign-in is a service that
 * is not rebuilt here). Users and their organisations come from the seed data. A known mobile
 * number gets a one-time code, written to the log where a person trying the program reads it; only
 * that code signs the user in. The signed-in user and each user's current organisation are saved,
 * so a restart keeps them. In FeltLogg admin mode ("Impersonate") an admin is reported as the user
 * that the seed's impersonation row names.
 */
package standin

import com.squareup.wire.Message
import no.callelor.common.ApiResult
import kotlin.random.Random
import no.callelor.common.CurrentFeltAdminOrganisationResponse
import no.callelor.common.FeltAdminOrganisationsResponse
import no.callelor.common.LoginIdentifierKind
import no.callelor.common.RequestActivationCodeRequest
import no.callelor.common.RequestActivationCodeResponse
import no.callelor.common.ValidateActivationCodeRequest
import no.callelor.common.ValidateActivationCodeResponse
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.SetCurrentFeltAdminOrganisationRequest
import no.callelor.feltadmin.messages.User

internal class Accounts(private val store: () -> Store) {
    private val codes = mutableMapOf<String, Long>()

    /** Seed row: user | mobile number | first name | last name | email | organisation numbers | flags */
    private fun user(number: String) = store().rows("user").firstOrNull { it[0] == number }

    private fun signedIn() = store().saved("user")?.let(::user) ?: throw IllegalStateException("bruker ikke logget inn")

    private fun organisations(user: List<String>) = user[4].split(",").mapNotNull { orgNum ->
        store().rows("organisation").firstOrNull { it[0] == orgNum.trim() }
            ?.let { CurrentFeltAdminOrganisationResponse(orgnum = it[0], orgname = it[1]) }
    }

    /** Whether the signed-in user's row has the flag (a word of its last column). */
    private fun flag(name: String) = ApiResult(value_ = name in signedIn().getOrElse(5) { "" }.split(",").map(String::trim))

    /** The signed-in user's current organisation (one of the user's own). */
    internal fun currentOrganisation(): CurrentFeltAdminOrganisationResponse {
        val user = signedIn()
        val orgNum = store().saved("organisation.${user[0]}")
        return organisations(user).firstOrNull { it.orgnum == orgNum } ?: throw IllegalStateException("ingen organisasjon valgt")
    }

    private fun String.isPhoneNumber() = length >= 8 && all(Char::isDigit)

    val rpcs: Map<String, (ByteArray) -> Message<*, *>> = mapOf(
        "RequestActivationCode" to { bytes ->
            val number = RequestActivationCodeRequest.ADAPTER.decode(bytes).phoneNumber.filterNot(Char::isWhitespace)
            when {
                !number.isPhoneNumber() -> RequestActivationCodeResponse(invalidPhoneNumber = true)
                user(number) == null -> RequestActivationCodeResponse(success = true)
                else -> {
                    val code = Random.nextLong(100_000, 1_000_000)
                    codes[number] = code
                    NativeLibrary.emitLog("one-time code for $number: $code")
                    RequestActivationCodeResponse(success = true)
                }
            }
        },
        "ValidateActivationCode" to { bytes ->
            val request = ValidateActivationCodeRequest.ADAPTER.decode(bytes)
            val number = request.phoneNumber.filterNot(Char::isWhitespace)
            val user = user(number)
            when {
                !number.isPhoneNumber() -> ValidateActivationCodeResponse(invalidPhoneNumber = true)
                user == null -> ValidateActivationCodeResponse(unknownPhoneNumber = true)
                codes[number] != request.code -> ValidateActivationCodeResponse(invalidCode = true)
                organisations(user).isEmpty() -> ValidateActivationCodeResponse(missingOrg = true)
                else -> {
                    codes -= number
                    store().save("user", number)
                    ValidateActivationCodeResponse(success = true)
                }
            }
        },
        "GetUser" to {
            val number = store().saved("impersonating") ?: store().saved("user")
            val user = number?.let(::user)
            if (user == null) {
                User(failure = "bruker ikke logget inn")
            } else {
                User(
                    mobileNumber = user[0], id = user[0].toLong(), firstName = user[1], lastName = user[2], email = user[3],
                    loginIdentifierType = LoginIdentifierKind.LOGIN_IDENTIFIER_TYPE_MOBILE_NUMBER,
                )
            }
        },
        "Impersonate" to { bytes ->
            // FeltLogg admin mode: the seed's impersonation row names whom the signed-in admin acts as.
            val admin = signedIn()[0]
            val target = store().rows("impersonation").firstOrNull { it[0] == admin }?.get(1)
            val enabled = ApiResult.ADAPTER.decode(bytes).value_
            if (enabled && target == null) throw IllegalStateException("$admin har ikke adminmodus")
            store().save("impersonating", if (enabled) target else null)
            EmptyResponse(success = true)
        },
        "Logout" to {
            store().save("impersonating", null)
            store().save("user", null)
            EmptyResponse(success = true)
        },
        "SkogsbruksplanShouldShow" to { flag("skogsbruksplan") },
        "OrgAdminShouldShow" to { flag("orgadmin") },
        "GetFeltAdminOrganisations" to { FeltAdminOrganisationsResponse(organisations = organisations(signedIn())) },
        "GetCurrentFeltAdminOrganisation" to { currentOrganisation() },
        "SetCurrentFeltAdminOrganisation" to { bytes ->
            val request = SetCurrentFeltAdminOrganisationRequest.ADAPTER.decode(bytes)
            val user = signedIn()
            require(organisations(user).any { it.orgnum == request.orgNum }) { "ukjent organisasjon ${request.orgNum}" }
            store().save("organisation.${user[0]}", request.orgNum)
            EmptyResponse(success = true)
        },
    )
}
