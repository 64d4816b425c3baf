/*
 * The content types of the picker's list rows, one kind for the organisations that can get an
 * admin and one for those that can't, so that the list reuses rows of the same kind.
 */
package no.callelor.feltadmin.adminusers.pickorg

import no.callelor.feltadmin.navigation.search.MatchEntry
import no.callelor.feltadmin.navigation.search.PageLink

class ItemContentTypes(private val items: List<MatchEntry>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = MatchEntry::class
}

class GroupContentTypes(private val items: List<PageLink>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = PageLink::class
}
