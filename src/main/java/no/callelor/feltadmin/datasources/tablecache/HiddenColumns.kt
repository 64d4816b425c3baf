/*
 * Result that carries the column labels to hide.
 */
package no.callelor.feltadmin.datasources.tablecache

data class HiddenColumns(val hiddenColumns: List<String>) : HiddenColumnsResult()
