/*
 * Lists three alert levels, each carrying the integer from its constructor as value, and converts
 * integers back to constants through fromValue.
 */
package no.callelor.feltadmin.messages

import kotlin.jvm.JvmStatic
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

@Suppress("NON_PUBLIC_PRIMARY_CONSTRUCTOR_OF_INLINE_CLASS")
    enum class AlertType constructor(
            override val value: Int
    ) : WireEnum {
        Info(0),
        Caution(1),
        Error(2);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AlertType> = ProtoAdapterAlertType(AlertType::class,
                Syntax.PROTO_3, Info)

        @JvmStatic
        fun fromValue(value: Int): AlertType? = when (value) {
            0 -> Info
            1 -> Caution
            2 -> Error
            else -> null
        }
    }
}
