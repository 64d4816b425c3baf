/*
 * Sealed base for table cells, so a `when` over its subtypes can be exhaustive.
 */
package no.callelor.feltadmin.table.model

sealed class Cell
