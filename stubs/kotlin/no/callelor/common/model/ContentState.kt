/* Stand-in for the maker's loaded screen state: the data that a screen shows. */
package no.callelor.common.model

data class ContentState<T>(val data: T)
