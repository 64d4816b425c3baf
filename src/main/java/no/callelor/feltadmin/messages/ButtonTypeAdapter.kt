/*
 * Wire enum adapter that reads and writes ButtonType as varints, mapping each wire number through
 * ButtonType.fromValue.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ButtonTypeAdapter(
    kls: KClass<ButtonType>,
    syn: Syntax,
    default: ButtonType
) : EnumAdapter<ButtonType>(kls, syn, default) {
    override fun fromValue(value: Int): ButtonType? = ButtonType.fromValue(value)
}
