/*
 * Supplies Wire's enum adapter for DocumentFormat, turning a wire integer into a constant through
 * DocumentFormat.fromValue.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class EnumTypeAdapter(type: KClass<DocumentFormat>, syntax: Syntax, identity: DocumentFormat) : EnumAdapter<DocumentFormat>(type, syntax, identity) {
    override fun fromValue(value: Int): DocumentFormat? {
        return DocumentFormat.fromValue(value)
    }
}
