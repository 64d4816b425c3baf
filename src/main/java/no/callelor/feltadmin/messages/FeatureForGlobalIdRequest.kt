/*
 * A request message carrying collection and globalId strings, both empty by default, plus unknown
 * fields. equals, hashCode and toString all cover the same three parts, and ADAPTER handles
 * encoding.
 */
package no.callelor.feltadmin.messages

import com.c.a.a.b_2
import com.c.a.ag
import com.c.a.f_2
import com.c.a.r
import com.c.a.w

class FeatureForGlobalIdRequest(
    val collection: String = "",
    val globalId: String = "",
    unknownFields: j.f_2 = j.f_2.b
) :
    r<FeatureForGlobalIdRequest>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FeatureForGlobalIdRequest) return false
        if (a() != other.a()) return false
        if (collection != other.collection) return false
        if (globalId != other.globalId) return false
        return true
    }

    /**
     * Computes a().hashCode(), then folds in collection and globalId with a factor of 37 and
     * caches the result in a. A hash that happens to be 0 is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + collection.hashCode()
            result = result * 37 + globalId.hashCode()
            a = result
        }
        return result
    }

    /**
     * Both fields are always listed, even when empty, and each is passed through b_2.a.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """collection=${b_2.a(collection)}"""
        result += """globalId=${b_2.a(globalId)}"""
        return result.joinToString(prefix = "FeatureForGlobalIdRequest{", separator = ", ", postfix = "}")
    }

    companion object {

        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: w<FeatureForGlobalIdRequest> =
            FeatureForGlobalIdRequestAdapter(f_2.LENGTH_DELIMITED, FeatureForGlobalIdRequest::class, ag.PROTO_3)
    }
}
