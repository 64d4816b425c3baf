/*
 * Adapts IconType for EnumAdapter, with the identity constant supplied by the caller. Integers
 * resolve through IconType.fromValue, so unmatched numbers give null.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass
import com.squareup.wire.Syntax
import com.squareup.wire.EnumAdapter

class ProtoAdapterIconType internal constructor(
        type: KClass<IconType>,
        syntax: Syntax,
        identity: IconType
) : EnumAdapter<IconType>(type, syntax, identity) {
    override fun fromValue(value: Int) = IconType.fromValue(value)
}
