/*
 * Holds the reply to a details-page save, carrying only globalIdForChild, which defaults to an
 * empty string. The companion ADAPTER is a DetailsPageSaveResponseAdapter set up for
 * length-delimited proto3 encoding. Equality and hashing both combine a() with globalIdForChild.
 */
package no.callelor.feltadmin.messages

import com.c.a.a.b_2
import com.c.a.ag
import com.c.a.f_2
import com.c.a.r
import com.c.a.w

class DetailsPageSaveResponse(
    val globalIdForChild: String = "",
    unknownFields: j.f_2 = j.f_2.b
) : r(ADAPTER, unknownFields) {
	override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}
		if (other !is DetailsPageSaveResponse) {
			return false
		}
		if (a() != other.a()) {
			return false
		}
		if (globalIdForChild != other.globalIdForChild) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		// A zero in super.a means the hash has not been computed yet, so it is built from a() and
		// the string and stored. Later calls return the stored value directly.
		var result = super.a
		if (result == 0) {
			result = a().hashCode()
			result = result * 37 + globalIdForChild.hashCode()
			super.a = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		result += """globalIdForChild=${b_2.a(globalIdForChild)}"""
		return result.joinToString(prefix = "DetailsPageSaveResponse{", separator = ", ", postfix = "}")
	}

	companion object {
        @Suppress("unused")
        private const val serialVersionUID: Long = 0

		@JvmField
		val ADAPTER : w<DetailsPageSaveResponse> = DetailsPageSaveResponseAdapter(f_2.LENGTH_DELIMITED, DetailsPageSaveResponse::class, ag.PROTO_3)
	}
}
