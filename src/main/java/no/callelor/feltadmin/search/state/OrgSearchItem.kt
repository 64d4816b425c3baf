/*
 * One search result: its id (an organisation number for the organisation search) and its name.
 */
package no.callelor.feltadmin.search.state

data class OrgSearchItem(val id: String, val name: String)
