/*
 * Sealed base type for the entries of TableUI.filterColumn.
 */
package no.callelor.feltadmin.table.model

sealed class FilterBase
