/*
 * Adapts StorageType values for Wire encoding, resolving each wire integer through
 * StorageType.fromValue, whose result may be null.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class SearchModeAdapter internal constructor(type: KClass<StorageType>, syntax: Syntax, identity: StorageType) :
    EnumAdapter<StorageType>(type, syntax, identity) {
    override fun fromValue(value: Int): StorageType? = StorageType.fromValue(value)
}
