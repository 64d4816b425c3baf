/*
 * A variant of ActionBase that pairs an icon type with a string value.
 */
package no.callelor.feltadmin.geometrysummary

import no.callelor.design.components.icon.type.CallelorIconType

data class Icon(
    val callelorIconType: CallelorIconType,
    val value: String,
) : ActionBase()
