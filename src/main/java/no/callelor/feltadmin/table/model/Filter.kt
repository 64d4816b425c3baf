/*
 * Column filter holding a query string and the column's originalGoIndex.
 */
package no.callelor.feltadmin.table.model

data class Filter(
    val originalGoIndex: Int,
    val query: String
): FilterBase()
