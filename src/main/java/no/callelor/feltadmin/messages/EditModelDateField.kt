/*
 * Immutable proto3 message carrying a single Double date value, plus unknown fields kept from
 * decoding. Its adapter is EditModelDateFieldAdapter, reached through ADAPTER. Equality and the
 * cached hash cover the date and the unknown bytes.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class EditModelDateField(
	val dateAsEpochSeconds: Double = 0.0,
	un: ByteString = ByteString.EMPTY,
) : Message<EditModelDateField, Nothing>(ADAPTER, un) {

	// Builders are not generated for this message
	override fun newBuilder(): Nothing = throw AssertionError()

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is EditModelDateField) return false
		val that = other
		return unknownFields == that.unknownFields && dateAsEpochSeconds == that.dateAsEpochSeconds
	}

	override fun hashCode(): Int {
		// A computed hash of 0 looks the same as an uncached one, so it is recomputed on each
		// call.
		var h = super.hashCode
		if (h == 0) {
			h = unknownFields.hashCode() * 37 + dateAsEpochSeconds.hashCode()
			super.hashCode = h
		}
		return h
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		// The Double is printed with Kotlin's default number text; no date formatting is applied.
		result.add("dateAsEpochSeconds=" + dateAsEpochSeconds)
		return result.joinToString(", ", "EditModelDateField{", "}")
	}

	companion object {
		@JvmField
		val ADAPTER: ProtoAdapter<EditModelDateField> = EditModelDateFieldAdapter(FieldEncoding.LENGTH_DELIMITED, EditModelDateField::class, Syntax.PROTO_3)

		private const val serialVersionUID: Long = 0L
	}
}
