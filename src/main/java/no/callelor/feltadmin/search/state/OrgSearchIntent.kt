package no.callelor.feltadmin.search.state

/**
 * Root of the closed set of requests an organisation search accepts.
 */
sealed class OrgSearchIntent
