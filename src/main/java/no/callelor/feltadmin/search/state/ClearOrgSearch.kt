package no.callelor.feltadmin.search.state

/**
 * Stateless request to clear the organisation search, shared as one instance.
 */
data object ClearOrgSearch : OrgSearchIntent()
