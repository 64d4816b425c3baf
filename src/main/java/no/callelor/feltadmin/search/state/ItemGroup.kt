/*
 * What the search dropdown shows for one search mode: the mode's header, the search field's text,
 * and the results (loading, the items, an empty result or an error).
 */
package no.callelor.feltadmin.search.state

import no.callelor.common.model.DetailModel

data class ItemGroup(val title: String, val query: OrgSearchHeader, val items: DetailModel<*>)
