/*
 * A column filter's new query text for the column at index; a blank value removes the filter.
 */
package no.callelor.feltadmin.datasources.tablecache

data class CellEdit(val index: Int, val value: String)
