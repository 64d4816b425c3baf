/*
 * Holds a response carrying a list of JobId. It is encoded through ProtoAdapterGetPrioResponse,
 * compares a() and then jobs for equality, and caches its hash in super.a, where 0 means not yet
 * computed.
 */
package no.callelor.feltadmin.messages

class GetPrioResponse(
        jobs: List<JobId> = emptyList(),
        unknownFields: j.f_2 = j.f_2.b
) : com.c.a.r(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: com.c.a.w<GetPrioResponse> = ProtoAdapterGetPrioResponse(
                com.c.a.f_2.LENGTH_DELIMITED,
                GetPrioResponse::class,
                com.c.a.ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    /**
     * The public jobs property is whatever com.c.a.a.b_2.a returns for the name "jobs" and the
     * constructor list. equals, hashCode and toString all use this stored value, not the raw
     * argument.
     */
    val jobs: List<JobId> = com.c.a.a.b_2.a("jobs", jobs)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetPrioResponse) return false
        if (a() != other.a()) return false
        return jobs == other.jobs
    }

    override fun hashCode(): Int {
        var result = super.a
        if (result != 0) return result
        result = a().hashCode()
        result = result * 37 + jobs.hashCode()
        super.a = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so a default response prints as GetPrioResponse{}.
        if (jobs.isNotEmpty()) result += """jobs=$jobs"""
        return result.joinToString(prefix = "GetPrioResponse{", separator = ", ", postfix = "}")
    }
}
