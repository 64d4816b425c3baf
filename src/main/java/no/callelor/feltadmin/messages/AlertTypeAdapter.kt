/*
 * Adapts AlertType for com.c.a.e with Info as the identity. Integer lookup goes to
 * AlertType.fromValue, so unmatched numbers give null.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class ProtoAdapterAlertType internal constructor(
        type: KClass<AlertType>,
        syntax: com.c.a.ag,
        identity: AlertType
) : com.c.a.e<AlertType>(type, syntax, identity) {
    override fun a(value: Int) = AlertType.fromValue(value)
}
