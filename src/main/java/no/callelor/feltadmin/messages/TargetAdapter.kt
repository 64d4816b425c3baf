/*
 * Lets Wire's EnumAdapter decode Target by handing number-to-constant lookup to TargetCompanion. A
 * null lookup result is what makes decoding reject a number.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class TargetAdapter(
    type: KClass<Target>,
    syntax: Syntax,
    constant: Target?
) : EnumAdapter<Target>(type, syntax, constant) {
    override fun fromValue(value: Int): Target? = TargetCompanion.fromValue(value)
}
