/*
 * The picker's list: organisations that can get an admin (each with its navigation), those that
 * can't with the reason, and the text shown when no organisation can get one.
 */
package no.callelor.feltadmin.navigation.search

data class SearchSection(
    val matches: List<MatchEntry>,
    val blocked: List<PageLink>,
    val foldMessage: String,
)

/** An organisation that lacks an admin; choosing it sends [target]. */
data class MatchEntry(val label: String, val target: AdminUsersIntent)

/** An organisation that can't get an admin here, with why ([hint]). */
data class PageLink(val name: String, val hint: String)
