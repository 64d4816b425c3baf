/*
 * The text of the search dropdown's search field.
 */
package no.callelor.feltadmin.search.state

data class OrgSearchHeader(val text: String)
