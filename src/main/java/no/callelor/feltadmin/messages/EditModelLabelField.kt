/*
 * Immutable proto3 message for a text label, holding the text and a LabelStyle that defaults to
 * NORMAL, plus unknown fields. EditModelLabelFieldAdapter encodes and decodes it via ADAPTER.
 * equals and hashCode here cover both fields and the unknown bytes, and the hash is cached after
 * first use.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class EditModelLabelField(
	val labelText: String = "",
	val style: LabelStyle = LabelStyle.NORMAL,
	un: ByteString = ByteString.EMPTY,
) : Message<EditModelLabelField, Nothing>(ADAPTER, un) {

	// Builders are not generated for this message
	override fun newBuilder(): Nothing = throw AssertionError()

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is EditModelLabelField) return false
		val that = other
		return unknownFields == that.unknownFields && labelText == that.labelText && style == that.style
	}

	override fun hashCode(): Int {
		var h = super.hashCode
		if (h == 0) {
			// The seed mixes in the unknown bytes first, so labels that differ only in unknown
			// fields usually hash differently.
			h = unknownFields.hashCode() * 37 + labelText.hashCode()
			h = h * 37 + style.hashCode()
			super.hashCode = h
		}
		return h
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		// The label text goes through Wire's sanitize before it is printed, while the style prints
		// through its own toString.
		result.add("labelText=" + sanitize(labelText))
		result.add("style=" + style)
		return result.joinToString(", ", "EditModelLabelField{", "}")
	}

	companion object {
		@JvmField
		val ADAPTER: ProtoAdapter<EditModelLabelField> = EditModelLabelFieldAdapter(FieldEncoding.LENGTH_DELIMITED, EditModelLabelField::class, Syntax.PROTO_3)

		private const val serialVersionUID: Long = 0L
	}
}
