/*
 * Enum adapter for BadgeColor whose number lookup delegates to StateColorCompanion.fromValue, so
 * only 0 through 4 resolve to a constant.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class StateColorAdapter(
  enumType: KClass<BadgeColor>,
  syntax: Syntax,
  `value`: BadgeColor?
) : EnumAdapter<BadgeColor>(enumType, syntax, value) {
  override fun fromValue(`value`: Int): BadgeColor? = StateColorCompanion.fromValue(value)
}
