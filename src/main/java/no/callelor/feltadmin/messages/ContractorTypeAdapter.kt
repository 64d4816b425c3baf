/*
 * Decodes SearchMode enum values by handing the number lookup to SearchModeCompanion, so numbers
 * outside 0 to 3 yield null.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

public class ContractorTypeAdapter internal constructor(kc: KClass<SearchMode>, syntax: Syntax, defaultValue: SearchMode) : EnumAdapter<SearchMode>(kc, syntax, defaultValue) {
  override fun fromValue(value: Int): SearchMode? = SearchModeCompanion.fromValue(value)
}
