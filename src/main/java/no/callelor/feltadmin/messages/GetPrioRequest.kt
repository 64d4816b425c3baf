/*
 * Holds a request made of an organisation number string and an optional JobType, built on
 * com.c.a.r with the ADAPTER below and the unknownFields value passed up to it. Equality, hashing
 * and printing all take both fields into account along with the base value a(), and hashing caches
 * its result in the inherited field a.
 */
package no.callelor.feltadmin.messages

class GetPrioRequest(
        val orgNum: String = "",
        val jobType: JobType? = null,
        unknownFields: j.f_2 = j.f_2.b
) : com.c.a.r(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: com.c.a.w<GetPrioRequest> = ProtoAdapterGetPrioRequest(
                com.c.a.f_2.LENGTH_DELIMITED,
                GetPrioRequest::class,
                com.c.a.ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetPrioRequest) return false
        if (a() != other.a()) return false
        return orgNum == other.orgNum
                && jobType == other.jobType
    }

    override fun hashCode(): Int {
        // A nonzero super.a means the hash was already computed. Zero means compute it now, so a
        // result that itself comes out as 0 is recomputed on every call. For example, with
        // a().hashCode() equal to h, orgNum "" (hash 0) and jobType null (adds 0), the result is
        // h*37*37.
        var result = super.a
        if (result != 0) return result
        result = a().hashCode()
        result = result * 37 + orgNum.hashCode()
        result = result * 37 + (jobType?.hashCode() ?: 0)
        super.a = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """orgNum=${com.c.a.a.b_2.a(orgNum)}"""
        if (jobType != null) result += """jobType=$jobType"""
        return result.joinToString(prefix = "GetPrioRequest{", separator = ", ", postfix = "}")
    }
}
