/*
 * Look of an edit-model button.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Each constant's number is its value on the wire, and REGULAR (0) is the constant passed to the
 * adapter.
 */
enum class ButtonType(override val value: Int) : WireEnum {
    REGULAR(0),
    OUTLINE(1);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ButtonType> = ButtonTypeAdapter(ButtonType::class, Syntax.PROTO_3, ButtonType.REGULAR)

        /**
         * fromValue(1) gives OUTLINE; any number other than 0 or 1 gives null, which callers must
         * handle.
         */
        @JvmStatic
        fun fromValue(value: Int): ButtonType? = values().firstOrNull { it.value == value }
    }
}
