/*
 * Boolean table cell; its text is taken from stringContent, not derived from booleanContent, and
 * its typeName is "Boolean".
 */
package no.callelor.feltadmin.table.model

import no.callelor.design.common.icons.model.Icon

data class BooleanContent(
    val booleanContent: Boolean,
    val stringContent: String,
    override val pretty: String,
    override val color: Color,
    override val icon: Icon): CellContent(
    stringContent,
    pretty,
    "Boolean",
    color,
    icon
)
