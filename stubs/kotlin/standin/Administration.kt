/*
 * Stand-in for the native Go library's administration calls: organisations with their org admins,
 * and the machine teams and team members of the organisation that the org admin works on. The
 * seed rows (organisation, org-admin, externally-managed, machine-team, team-member) give the
 * start; every save and delete is kept as one table per kind (a list message, Base64 in the store).
 */
package standin

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import java.util.Base64
import no.callelor.common.ApiRequest
import no.callelor.common.ApiResponse
import no.callelor.common.OrgAdmin
import no.callelor.feltadmin.messages.OrgAdminStatusResult
import no.callelor.feltadmin.messages.OrgsMissingOrgAdminResponse

internal class Administration(private val store: () -> Store) {

    /** A table kept in the store under [key] as an encoded list message, seeded until the first save. */
    private fun <T> table(key: String, adapter: ProtoAdapter<T>, seed: () -> T): T =
        store().saved(key)?.let { adapter.decode(Base64.getDecoder().decode(it)) } ?: seed()

    private fun <T : Message<T, *>> save(key: String, value: T) =
        store().save(key, Base64.getEncoder().encodeToString(value.encode()))

    /** Every organisation with its org admins; seed rows: organisation, org-admin, externally-managed. */
    private fun orgAdmins(): OrgsMissingOrgAdminResponse = table("orgAdmins", OrgsMissingOrgAdminResponse.ADAPTER) {
        val managed = store().rows("externally-managed").map { it[0] }
        OrgsMissingOrgAdminResponse(orgs = store().rows("organisation").map { org ->
            val admins = store().rows("org-admin").filter { it[0] == org[0] }
                .map { OrgAdmin(firstname = it[1], lastname = it[2], username = it[3]) }
            OrgAdminStatusResult(
                displayValue = org[1],
                orgNum = org[0],
                hasAdmin = admins.isNotEmpty() || org[0] in managed,
                externallyManaged = org[0] in managed,
                admins = admins,
            )
        })
    }

    private fun String.isPhoneNumber() = length == 8 && all(Char::isDigit)

    val rpcs: Map<String, (ByteArray) -> Message<*, *>> = mapOf(
        // The organisations that lack an org admin, and those whose admins are kept elsewhere.
        "OrgsMissingOrgAdmin" to {
            OrgsMissingOrgAdminResponse(orgs = orgAdmins().orgs.filter { it.admins.isEmpty() })
        },
        // The request carries the organisation number (baseUrl) and the new admin: first name,
        // last name and mobile number (username).
        "AddContractor" to { bytes ->
            val request = ApiRequest.ADAPTER.decode(bytes)
            val admin = requireNotNull(request.orgAdmin) { "Mangler administrator" }
            val all = orgAdmins()
            val org = all.orgs.firstOrNull { it.orgNum == request.baseUrl }
            when {
                org == null -> throw IllegalArgumentException("Ukjent organisasjon ${request.baseUrl}")
                org.hasAdmin -> throw IllegalStateException("${org.displayValue} har allerede en administrator")
                admin.firstname.isBlank() || admin.lastname.isBlank() -> throw IllegalArgumentException("Fornavn og etternavn må fylles ut")
                !admin.username.isPhoneNumber() -> throw IllegalArgumentException("Ugyldig mobilnummer: ${admin.username}")
            }
            save("orgAdmins", OrgsMissingOrgAdminResponse(orgs = all.orgs.map {
                if (it.orgNum != request.baseUrl) it else OrgAdminStatusResult(
                    displayValue = it.displayValue, orgNum = it.orgNum, hasAdmin = true,
                    externallyManaged = it.externallyManaged, admins = it.admins + admin,
                )
            }))
            ApiResponse(success = true)
        },
    )
}
