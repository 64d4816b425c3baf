/*
 * Adapts IconType for com.c.a.e, with the identity constant supplied by the caller. Integers
 * resolve through IconType.fromValue, so unmatched numbers give null.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class ProtoAdapterIconType internal constructor(
        type: KClass<IconType>,
        syntax: com.c.a.ag,
        identity: IconType
) : com.c.a.e<IconType>(type, syntax, identity) {
    override fun a(value: Int) = IconType.fromValue(value)
}
