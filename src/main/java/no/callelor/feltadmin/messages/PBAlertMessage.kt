/*
 * Holds an alert made of a message string and an AlertType that defaults to Info. It is encoded
 * through ProtoAdapterPBAlertMessage, compares and hashes over a(), message and type, and caches
 * the hash in super.a.
 */
package no.callelor.feltadmin.messages

class PBAlertMessage(
        val message: String = "",
        val type: AlertType = AlertType.Info,
        unknownFields: j.f_2 = j.f_2.b
) : com.c.a.r(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: com.c.a.w<PBAlertMessage> = ProtoAdapterPBAlertMessage(
                com.c.a.f_2.LENGTH_DELIMITED,
                PBAlertMessage::class,
                com.c.a.ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBAlertMessage) return false
        if (a() != other.a()) return false
        return message == other.message
                && type == other.type
    }

    override fun hashCode(): Int {
        var result = super.a
        if (result != 0) return result
        result = a().hashCode()
        result = result * 37 + message.hashCode()
        // type.hashCode() is the enum constant's identity hash, so this value stays stable within
        // one process but can differ between runs.
        result = result * 37 + type.hashCode()
        super.a = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are always printed, even at their defaults. The message is passed through
        // com.c.a.a.b_2.a, and a default type shows as type=Info.
        result += """message=${com.c.a.a.b_2.a(message)}"""
        result += """type=$type"""
        return result.joinToString(prefix = "PBAlertMessage{", separator = ", ", postfix = "}")
    }
}
