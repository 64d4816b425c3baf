/*
 * A table cell's state colour, from the library's badge colour of the cell.
 */
package no.callelor.feltadmin.table.model

enum class Color { None, Gray, Red, Yellow, Green }
