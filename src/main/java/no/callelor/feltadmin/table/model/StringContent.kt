/*
 * String cell whose text equals stringContent; color and icon default to None, so callers may pass
 * only the value and pretty text.
 */
package no.callelor.feltadmin.table.model

import no.callelor.design.common.icons.model.Icon

data class StringContent(
    val stringContent: String,
    override val pretty: String,
    override val color: Color = Color.None,
    override val icon: Icon = Icon.None
): CellContent(
    stringContent,
    pretty,
    "String",
    color,
    icon
)
