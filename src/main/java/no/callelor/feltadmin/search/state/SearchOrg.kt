package no.callelor.feltadmin.search.state

/**
 * Request to run an organisation search for the given query text.
 */
data class SearchOrg(
    val query: String,
) : OrgSearchIntent()
