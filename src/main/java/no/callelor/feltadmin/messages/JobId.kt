/*
 * Holds a message of three string fields plus the unknownFields value, and gives it value
 * equality, a cached hash and a printable form. All encoding goes through the companion's ADAPTER,
 * a JobIdAdapter set up for length-delimited proto3 fields.
 */
package no.callelor.feltadmin.messages

import j.f_2

class JobId(
    val globalId: String = "",
    val collection: String = "",
    val subCollection: String = "",
    unknownFields: f_2 = f_2.b
) : com.c.a.r(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is JobId) return false
        // The value from a() must also match, so two instances with equal strings but different
        // unknownFields are unequal.
        if (a() != other.a()) return false
        if (globalId != other.globalId) return false
        if (collection != other.collection) return false
        if (subCollection != other.subCollection) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.a
        // Zero means not yet computed, so a hash that really comes out as 0 is recomputed on every
        // call.
        if (result == 0) {
            result = a().hashCode()
            // Example: with all three strings empty, each string hash is 0, so an a().hashCode()
            // of 1 gives 1*37*37*37 = 50653.
            result = result * 37 + globalId.hashCode()
            result = result * 37 + collection.hashCode()
            result = result * 37 + subCollection.hashCode()
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """globalId=${com.c.a.a.b_2.a(globalId)}"""
        result += """collection=${com.c.a.a.b_2.a(collection)}"""
        result += """subCollection=${com.c.a.a.b_2.a(subCollection)}"""
        return result.joinToString(prefix = "JobId{", separator = ", ", postfix = "}")
    }

    companion object JobIdCompanion {
        const val FIELD_NUMBER = 8

        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.c.a.w<JobId> = JobIdAdapter(
            com.c.a.f_2.LENGTH_DELIMITED, JobId::class, com.c.a.ag.PROTO_3
        )
    }
}
