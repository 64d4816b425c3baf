/*
 * Immutable message with updatedPbSlimFeature and failure fields, both defaulted. It compares,
 * hashes and prints over those fields plus a(), and delegates encoding to ADAPTER.
 */
package no.callelor.feltadmin.messages

class PersistHullResponse(
    val updatedPbSlimFeature: j.f_2 = j.f_2.b,
    val failure: String = "",
    unknownFields: j.f_2 = j.f_2.b
) : com.c.a.r(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PersistHullResponse) return false
        // a() is compared first and short-circuits before the field checks.
        if (a() != other.a()) return false
        if (updatedPbSlimFeature != other.updatedPbSlimFeature) return false
        if (failure != other.failure) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.a after the first computation. A computed value of 0 cannot
        // be told apart from "not cached", so such a message is rehashed on every call.
        var result = super.a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + updatedPbSlimFeature.hashCode()
            result = result * 37 + failure.hashCode()
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "updatedPbSlimFeature=$updatedPbSlimFeature"
        result += "failure=${com.c.a.a.b_2.a(failure)}"
        return result.joinToString(prefix = "PersistHullResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.c.a.w<PersistHullResponse> = PersistHullResponseAdapter(com.c.a.f_2.LENGTH_DELIMITED, PersistHullResponse::class, com.c.a.ag.PROTO_3)

        private const val serialVersionUID = 0L
    }
}
