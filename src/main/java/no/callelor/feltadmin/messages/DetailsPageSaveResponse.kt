/*
 * Holds the reply to a details-page save, carrying only globalIdForChild, which defaults to an
 * empty string. The companion ADAPTER is a DetailsPageSaveResponseAdapter set up for
 * length-delimited proto3 encoding. Equality and hashing both combine unknownFields with globalIdForChild.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.`internal`.sanitize
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class DetailsPageSaveResponse(
    val globalIdForChild: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<DetailsPageSaveResponse, Nothing>(ADAPTER, unknownFields) {
	override fun newBuilder(): Nothing = throw AssertionError()
	override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}
		if (other !is DetailsPageSaveResponse) {
			return false
		}
		if (unknownFields != other.unknownFields) {
			return false
		}
		if (globalIdForChild != other.globalIdForChild) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		// A zero in super.hashCode means the hash has not been computed yet, so it is built from unknownFields and
		// the string and stored. Later calls return the stored value directly.
		var result = super.hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + globalIdForChild.hashCode()
			super.hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		result += """globalIdForChild=${sanitize(globalIdForChild)}"""
		return result.joinToString(prefix = "DetailsPageSaveResponse{", separator = ", ", postfix = "}")
	}

	companion object {
        @Suppress("unused")
        private const val serialVersionUID: Long = 0

		@JvmField
		val ADAPTER : ProtoAdapter<DetailsPageSaveResponse> = DetailsPageSaveResponseAdapter(FieldEncoding.LENGTH_DELIMITED, DetailsPageSaveResponse::class, Syntax.PROTO_3)
	}
}
