/*
 * Scroll position of a list, with index and offset as shorter aliases.
 */
package no.callelor.feltadmin.joblist.flow

data class ListState(val firstVisibleItemIndex: Int, val firstVisibleItemOffset: Int) {
    val index: Int get() = firstVisibleItemIndex

    val offset: Int get() = firstVisibleItemOffset
}
