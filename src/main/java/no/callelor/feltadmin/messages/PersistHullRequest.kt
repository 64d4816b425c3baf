/*
 * Immutable message naming a collection and a globalID and carrying pbSlimFeatureCut, all
 * defaulted so any of them may be left unset. equals, hashCode and toString cover those three
 * fields plus a(), and ADAPTER handles encoding.
 */
package no.callelor.feltadmin.messages

class PersistHullRequest(
    val collection: String = "",
    val globalID: String = "",
    val pbSlimFeatureCut: j.f_2 = j.f_2.b,
    unknownFields: j.f_2 = j.f_2.b
) : com.c.a.r(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PersistHullRequest) return false
        // a() must match as well as the three declared fields.
        if (a() != other.a()) return false
        if (collection != other.collection) return false
        if (globalID != other.globalID) return false
        if (pbSlimFeatureCut != other.pbSlimFeatureCut) return false
        return true
    }

    /**
     * Hash is ((a().hashCode()*37 + collection)*37 + globalID)*37 + pbSlimFeatureCut, using each
     * field's hashCode and wrapping on overflow. For example, if a() hashes to 1 and the other
     * three hash to 0, the result is 50653. It is cached in super.a, and 0 is treated as
     * uncomputed.
     */
    override fun hashCode(): Int {
        var result = super.a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + collection.hashCode()
            result = result * 37 + globalID.hashCode()
            result = result * 37 + pbSlimFeatureCut.hashCode()
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "collection=${com.c.a.a.b_2.a(collection)}"
        result += "globalID=${com.c.a.a.b_2.a(globalID)}"
        result += "pbSlimFeatureCut=$pbSlimFeatureCut"
        return result.joinToString(prefix = "PersistHullRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.c.a.w<PersistHullRequest> = PersistHullRequestAdapter(com.c.a.f_2.LENGTH_DELIMITED, PersistHullRequest::class, com.c.a.ag.PROTO_3)

        private const val serialVersionUID = 0L
    }
}
