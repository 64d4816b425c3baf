/*
 * Sealed base for displayable cells: raw text, display text, type name, color and icon.
 */
package no.callelor.feltadmin.table.model

import no.callelor.design.common.icons.model.Icon

sealed class CellContent(
    val text: String,
    open val pretty: String,
    val typeName: String,
    open val color: Color,
    open val icon: Icon): Cell()
