/*
 * Long-valued cell; its text is longContent.toString(), so 42L gives "42", and its typeName is
 * "Long".
 */
package no.callelor.feltadmin.table.model

import no.callelor.design.common.icons.model.Icon

data class LongContent(
    val longContent: Long,
    override val pretty: String,
    override val color: Color,
    override val icon: Icon): CellContent(
    longContent.toString(),
    pretty,
    "Long",
    color, 
    icon)
