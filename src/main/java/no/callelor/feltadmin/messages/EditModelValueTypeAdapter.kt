/*
 * Supplies the number-to-constant lookup for Wire's enum decoding by delegating to
 * DisplayStyle.fromValue. Numbers other than 0 and 1 therefore yield null.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class EditModelValueTypeAdapter(
  kc: KClass<DisplayStyle>,
  syntax: Syntax,
  defaultValue: DisplayStyle?
) : EnumAdapter<DisplayStyle>(
  kc,
  syntax,
  defaultValue
) {
  override fun fromValue(`value`: Int): DisplayStyle? = DisplayStyle.fromValue(value)
}
