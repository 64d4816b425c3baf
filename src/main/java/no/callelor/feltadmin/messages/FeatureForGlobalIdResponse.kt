/*
 * A response message with pbSlimFeature and failure fields plus unknown fields, all defaulting to
 * empty values. Nothing here stops both pbSlimFeature and failure from being set at once.
 * Equality, hashing and toString cover all three parts.
 */
package no.callelor.feltadmin.messages

import com.c.a.a.b_2
import com.c.a.ag
import com.c.a.f_2
import com.c.a.r
import com.c.a.w

class FeatureForGlobalIdResponse(
    val pbSlimFeature: j.f_2 = j.f_2.b,
    val failure: String = "",
    unknownFields: j.f_2 = j.f_2.b
) : r<FeatureForGlobalIdResponse>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FeatureForGlobalIdResponse) return false
        if (a() != other.a()) return false
        if (pbSlimFeature != other.pbSlimFeature) return false
        if (failure != other.failure) return false
        return true
    }

    /**
     * Uses the same lazy 37-multiplier hash as the request messages, cached in a with 0 as the
     * not-yet-computed marker.
     */
    override fun hashCode(): Int {
        var result = a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + pbSlimFeature.hashCode()
            result = result * 37 + failure.hashCode()
            a = result
        }
        return result
    }

    /**
     * pbSlimFeature is printed as is; only failure goes through b_2.a.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """pbSlimFeature=$pbSlimFeature"""
        result += """failure=${b_2.a(failure)}"""
        return result.joinToString(prefix = "FeatureForGlobalIdResponse{", separator = ", ", postfix = "}")
    }

    companion object {

        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: w<FeatureForGlobalIdResponse> =
            FeatureForGlobalIdResponseAdapter(f_2.LENGTH_DELIMITED, FeatureForGlobalIdResponse::class, ag.PROTO_3)
    }
}
