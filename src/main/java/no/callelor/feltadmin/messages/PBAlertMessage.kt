/*
 * Holds an alert made of a message string and an AlertType that defaults to Info. It is encoded
 * through ProtoAdapterPBAlertMessage, compares and hashes over unknownFields, message and type, and caches
 * the hash in super.hashCode.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize

class PBAlertMessage(
        val message: String = "",
        val type: AlertType = AlertType.Info,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBAlertMessage, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PBAlertMessage> = ProtoAdapterPBAlertMessage(
                FieldEncoding.LENGTH_DELIMITED,
                PBAlertMessage::class,
                Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBAlertMessage) return false
        if (unknownFields != other.unknownFields) return false
        return message == other.message
                && type == other.type
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + message.hashCode()
        // type.hashCode() is the enum constant's identity hash, so this value stays stable within
        // one process but can differ between runs.
        result = result * 37 + type.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are always printed, even at their defaults. The message is passed through
        // sanitize, and a default type shows as type=Info.
        result += """message=${sanitize(message)}"""
        result += """type=$type"""
        return result.joinToString(prefix = "PBAlertMessage{", separator = ", ", postfix = "}")
    }
}
