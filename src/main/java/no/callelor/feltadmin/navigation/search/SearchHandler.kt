/*
 * Turns organisations that lack an org admin into picker results and pairs them with the picker's
 * localized texts. search filters the candidates by query. It splits the matches into assignable
 * rows that navigate to EditAdminUser and blocked rows that describe explains. loadDetails
 * attaches a model of that type to the state, together with the search key. Every text is fetched
 * through the DataSource, so each call suspends on those lookups.
 */
package no.callelor.feltadmin.navigation.search

import resources.LayerMessages
import resources.noSearchResults
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.EmptyState
import no.callelor.common.model.data.DataSource
import no.callelor.feltadmin.messages.OrgAdminStatusResult
import no.callelor.feltadmin.messages.OrgsMissingOrgAdminResponse
import no.callelor.feltadmin.navigation.EditAdminUser
import resources.StringKeys
import resources.noOrgsFound
import resources.orgAdminsPrefix
import resources.orgExternallyManaged
import resources.orgHasAdmin
import resources.pickOrgAddNewDescription
import resources.pickOrgAddNewLabel
import resources.pickOrgSearchPlaceholder
import resources.pickOrgTitle

/**
 * Builds the organisation picker used when assigning an org admin: loads the picker's texts and filters the
 * candidate organisations by a search query into [SearchSection] results.
 */
class SearchHandler(private val client: DataSource) {

    /**
     * This only fetches the four texts. The key and model are passed through unchanged, so the
     * caller must compute the model first.
     */
    suspend fun loadDetails(key: String, model: DetailModel<SearchSection>): AdminUsersPickOrgState {
        return AdminUsersPickOrgState(
            title = client.getString(StringKeys.pickOrgTitle),
            searchKey = key,
            placeholder = client.getString(StringKeys.pickOrgSearchPlaceholder),
            addNewLabel = client.getString(StringKeys.pickOrgAddNewLabel),
            addNewDescription = client.getString(StringKeys.pickOrgAddNewDescription),
            nextState = model
        )
    }

    suspend fun search(query: String, candidates: OrgsMissingOrgAdminResponse): DetailModel<SearchSection> {
        // A blank query keeps every candidate. Otherwise a case-insensitive substring match on
        // either number or name is enough, so "12" matches org number "912345678".
        val matched = candidates.orgs.filter { c ->
            query.isBlank() ||
                    c.orgNum.contains(query, ignoreCase = true) ||
                    c.displayValue.contains(query, ignoreCase = true)
        }
        if (matched.isEmpty()) {
            // A blank query can only end up here when the candidate list itself is empty, so it
            // gets the no-organisations text rather than the no-results text.
            val message = client.getString(if (query.isBlank()) StringKeys.noOrgsFound else LayerMessages.noSearchResults)
            return EmptyState(message)
        }
        // Organisations that already have an admin are listed with the reason instead of a navigation target.
        val (assignable, blocked) = matched.partition { !it.hasAdmin }
        // Candidates with hasAdmin false keep their original order and carry their number and name
        // into EditAdminUser.
        val rows = assignable.map { c ->
            MatchEntry(
                label = c.displayValue,
                target = NavigateTo(EditAdminUser(orgNum = c.orgNum, orgName = c.displayValue))
            )
        }
        val blockedRows = blocked.map { c ->
            PageLink(name = c.displayValue, hint = describe(c))
        }
        // The message is chosen by the same blank-query rule as the empty case and is included
        // with the results even though at least one organisation matched.
        val foldMessage = client.getString(if (query.isBlank()) StringKeys.noOrgsFound else LayerMessages.noSearchResults)
        return ContentState(
            data = SearchSection(matches = rows, blocked = blockedRows, foldMessage = foldMessage)
        )
    }

    /**
     * Externally managed takes precedence over listed admins. The generic has-admin text appears
     * only when neither applies.
     */
    private suspend fun describe(candidate: OrgAdminStatusResult): String {
        return when {
            candidate.externallyManaged -> client.getString(StringKeys.orgExternallyManaged)
            candidate.admins.isNotEmpty() -> {
                // Each admin is shown as the non-blank parts of the first and last name, followed
                // by the username in parentheses, or as either part alone. Firstname "A", lastname
                // "" and username "u" give "A (u)", and several admins are joined with ", " after
                // the prefix.
                client.getString(StringKeys.orgAdminsPrefix) + candidate.admins.joinToString(", ") { admin ->
                    val name = listOf(admin.firstname, admin.lastname)
                        .filter { it.isNotBlank() }
                        .joinToString(" ")
                    val username = admin.username
                    when {
                        name.isNotBlank() && username.isNotBlank() -> "$name ($username)"
                        name.isNotBlank() -> name
                        else -> username
                    }
                }
            }
            else -> client.getString(StringKeys.orgHasAdmin)
        }
    }
}
