/*
 * Wire enum adapter for LabelStyle that resolves wire numbers through LabelStyleCompanion, where
 * unmapped numbers give null.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class LabelStyleAdapter(
    kls: KClass<LabelStyle>,
    syn: Syntax,
    default: LabelStyle
) : EnumAdapter<LabelStyle>(kls, syn, default) {
    override fun fromValue(value: Int): LabelStyle? = LabelStyleCompanion.fromValue(value)
}
