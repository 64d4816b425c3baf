/*
 * A row's place in the priority order, which the table's move buttons change.
 */
package no.callelor.feltadmin.table.model

data class OrderAction(val position: Int, val count: Int)
