/*
 * Action cell with a map-selection flag and an order action that may be null.
 */
package no.callelor.feltadmin.table.model

data class CellAction(
    val mapJobSelected: Boolean,
    val orderAction: OrderAction?): Cell()
