/*
 * Immutable proto3 message describing a button with a title, id, value, ButtonType and
 * confirmation text, plus unknown fields carried along. Serialization is delegated to
 * EditModelButtonFieldAdapter through ADAPTER. The members here give value equality over all
 * fields and a hash that is cached after first use.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class EditModelButtonField(
	val title: String = "",
	val id: String = "",
	val value_: String = "",
	val type: ButtonType = ButtonType.REGULAR,
	val confirmText: String = "",
	un: ByteString = ByteString.EMPTY,
) : Message<EditModelButtonField, Nothing>(ADAPTER, un) {

	// Builders are not generated for this message
	override fun newBuilder(): Nothing = throw AssertionError()

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is EditModelButtonField) return false
		val that = other
		// unknownFields takes part, so two buttons with the same known fields but different
		// unknown bytes are not equal.
		return unknownFields == that.unknownFields && title == that.title && id == that.id && value_ == that.value_ && type == that.type && confirmText == that.confirmText
	}

	override fun hashCode(): Int {
		// A cached value of 0 counts as not computed, so a hash that is really 0 is rebuilt on
		// every call.
		var h = super.hashCode
		if (h == 0) {
			// This is the usual multiply-by-37 chain with the multiply placed after each add, so
			// the last field is added without a further multiply.
			h = (unknownFields.hashCode() * 37 + title.hashCode()) * 37
			h = (h + id.hashCode()) * 37
			h = (h + value_.hashCode()) * 37
			h = (h + type.hashCode()) * 37
			h = (h + confirmText.hashCode())
			super.hashCode = h
		}
		return h
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		result.add("title=" + sanitize(title))
		result.add("id=" + sanitize(id))
		result.add("value_=" + sanitize(value_))
		result.add("type=" + type)
		result.add("confirmText=" + sanitize(confirmText))
		return result.joinToString(", ", "EditModelButtonField{", "}")
	}

	companion object {
		@JvmField
		val ADAPTER: ProtoAdapter<EditModelButtonField> = EditModelButtonFieldAdapter(FieldEncoding.LENGTH_DELIMITED, EditModelButtonField::class, Syntax.PROTO_3)

		private const val serialVersionUID: Long = 0L
	}
}
