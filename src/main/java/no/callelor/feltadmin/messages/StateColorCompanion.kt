/*
 * Maps wire numbers 0 through 4 to the five BadgeColor constants, and returns null for any other
 * number, negatives included.
 */
package no.callelor.feltadmin.messages

import kotlin.jvm.JvmStatic

object StateColorCompanion {
  @JvmStatic
  fun fromValue(`value`: Int): BadgeColor? = when (value) {
    0 -> BadgeColor.NONE
    1 -> BadgeColor.GRAY
    2 -> BadgeColor.RED
    3 -> BadgeColor.YELLOW
    4 -> BadgeColor.GREEN
    else -> null
  }
}
