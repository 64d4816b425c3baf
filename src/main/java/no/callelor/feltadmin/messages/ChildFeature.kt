/*
 * Immutable proto3 message holding a job entry, two strings, raw geometry bytes and a done flag,
 * plus any unknown fields kept from decoding. Encoding and decoding go through ChildFeatureAdapter
 * via the shared ADAPTER. Equality and hashing are written out here and cover every field,
 * including the unknown bytes.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ChildFeature(
	val jobId: ConfigEntry? = null,
	val globalId: String = "",
	val title: String = "",
	val anyGeometryJSON: ByteString = ByteString.EMPTY,
	val done: Boolean = false,
	un: ByteString = ByteString.EMPTY,
) : Message<ChildFeature, Nothing>(ADAPTER, un) {

	// Builders are not generated for this message
	override fun newBuilder(): Nothing = throw AssertionError()

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is ChildFeature) return false
		val that = other
		return unknownFields == that.unknownFields && jobId == that.jobId && globalId == that.globalId && title == that.title && anyGeometryJSON == that.anyGeometryJSON && done == that.done
	}

	override fun hashCode(): Int {
		// The hash is cached in the base class and 0 means not yet computed, so a result that
		// happens to be 0 is recomputed on each call.
		var h = super.hashCode
		if (h == 0) {
			h = unknownFields.hashCode() * 37
			// A null jobId adds nothing, leaving the seed at the unknown-fields hash times 37.
			if (jobId != null) {
				h += jobId.hashCode()
			}
			h = h * 37 + globalId.hashCode()
			h = h * 37 + title.hashCode()
			h = h * 37 + anyGeometryJSON.hashCode()
			h = h * 37 + done.hashCode()
			super.hashCode = h
		}
		return h
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		// jobId is left out of the text entirely when null, rather than printed as null.
		if (jobId != null) result.add("jobId=" + jobId)
		result.add("globalId=" + sanitize(globalId))
		result.add("title=" + sanitize(title))
		result.add("anyGeometryJSON=" + anyGeometryJSON)
		result.add("done=" + done)
		return result.joinToString(", ", "ChildFeature{", "}")
	}

	companion object {
		@JvmField
		val ADAPTER: ProtoAdapter<ChildFeature> = ChildFeatureAdapter(FieldEncoding.LENGTH_DELIMITED, ChildFeature::class, Syntax.PROTO_3)

		private const val serialVersionUID: Long = 0L
	}
}
