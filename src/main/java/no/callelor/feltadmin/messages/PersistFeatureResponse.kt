/*
 * Immutable message with updatedPbSlimFeature and failure fields, built with the defaults j.f_2.b
 * and "". It has value equality, a lazily cached hash and a field-listing toString, and its
 * encoding is handled by the shared ADAPTER.
 */
package no.callelor.feltadmin.messages

class PersistFeatureResponse(
    val updatedPbSlimFeature: j.f_2 = j.f_2.b,
    val failure: String = "",
    unknownFields: j.f_2 = j.f_2.b
) : com.c.a.r(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PersistFeatureResponse) return false
        // The a() values are compared before the declared fields, so messages with identical
        // fields but different a() values are unequal.
        if (a() != other.a()) return false
        if (updatedPbSlimFeature != other.updatedPbSlimFeature) return false
        if (failure != other.failure) return false
        return true
    }

    override fun hashCode(): Int {
        // super.a caches the hash, with 0 meaning not yet computed. A message whose hash really
        // comes out as 0 is recomputed on every call.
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
        return result.joinToString(prefix = "PersistFeatureResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.c.a.w<PersistFeatureResponse> = PersistFeatureResponseAdapter(com.c.a.f_2.LENGTH_DELIMITED, PersistFeatureResponse::class, com.c.a.ag.PROTO_3)

        private const val serialVersionUID = 0L
    }
}
