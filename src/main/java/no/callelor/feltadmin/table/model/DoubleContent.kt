/*
 * Double-valued cell; its text is doubleContent.toString(), so 2.5 gives "2.5", and its typeName
 * is "Double".
 */
package no.callelor.feltadmin.table.model

import no.callelor.design.common.icons.model.Icon

data class DoubleContent(
    val doubleContent: Double,
    override val pretty: String,
    override val color: Color,
    override val icon: Icon): CellContent(
    doubleContent.toString(),
    pretty,
    "Double",
    color, 
    icon)
