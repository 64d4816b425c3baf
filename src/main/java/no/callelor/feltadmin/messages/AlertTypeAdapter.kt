/*
 * Adapts AlertType for EnumAdapter with Info as the identity. Integer lookup goes to
 * AlertType.fromValue, so unmatched numbers give null.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass
import com.squareup.wire.Syntax
import com.squareup.wire.EnumAdapter

class ProtoAdapterAlertType internal constructor(
        type: KClass<AlertType>,
        syntax: Syntax,
        identity: AlertType
) : EnumAdapter<AlertType>(type, syntax, identity) {
    override fun fromValue(value: Int) = AlertType.fromValue(value)
}
