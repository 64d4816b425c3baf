/*
 * Wire adapter that turns EditModelButtonField into proto3 bytes and back, using field numbers 1
 * to 5. decode starts every field at its proto3 default and overwrites only the tags it sees, so
 * the encoders can skip fields still at their default and a round trip still gives an equal
 * message. encodedSize must apply the same skip rules as both encode methods, because Wire uses it
 * to size the length prefix when the message is nested.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class EditModelButtonFieldAdapter(
	fe: FieldEncoding,
	kls: KClass<EditModelButtonField>,
	syn: Syntax
) : ProtoAdapter<EditModelButtonField>(
	fe,
	kls,
	"type.googleapis.com/main.EditModelButtonField",
	syn,
	null,
	"feltadmin_grpc.proto"
) {
	/**
	 * Redaction returns the message unchanged, so no field is treated as sensitive.
	 */
	override fun redact(value: EditModelButtonField): EditModelButtonField = value
	override fun decode(reader: ProtoReader): EditModelButtonField {
		var title = ""
		var id = ""
		var value = ""
		var type = ButtonType.REGULAR
		var confirmText = ""
		val token = reader.beginMessage()
		while (true) {
			when (val tag = reader.nextTag()) {
				-1 -> break
				1 -> title = ProtoAdapter.STRING.decode(reader)
				2 -> id = ProtoAdapter.STRING.decode(reader)
				3 -> value = ProtoAdapter.STRING.decode(reader)
				// A number that ButtonType cannot map raises EnumConstantNotFoundException. The
				// raw value is then kept as an unknown varint under tag 4, so it is written back
				// on re-encode, while type stays REGULAR.
				4 ->
					try {
						type = ButtonType.ADAPTER.decode(reader)
					} catch (e: ProtoAdapter.EnumConstantNotFoundException) {
						reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
					}

				5 -> confirmText = ProtoAdapter.STRING.decode(reader)
				else -> reader.readUnknownField(tag)
			}
		}
		val un = reader.endMessageAndGetUnknownFields(token)
		return EditModelButtonField(
			title = title,
			id = id,
			value_ = value,
			type = type,
			confirmText = confirmText,
			un = un
		)
	}
	
	override fun encodedSize(value: EditModelButtonField) = with(value) {
		var res = unknownFields.size
		if (this.title != "") {
			// For example, the title "ab" costs one tag byte, one length byte and two data bytes,
			// which makes 4.
			res += ProtoAdapter.STRING.encodedSizeWithTag(1, this.title)
		}
		if (this.id != "") {
			res += ProtoAdapter.STRING.encodedSizeWithTag(2, this.id)
		}
		if (this.value_ != "") {
			res += ProtoAdapter.STRING.encodedSizeWithTag(3, this.value_)
		}
		if (this.type != ButtonType.REGULAR) {
			res += ButtonType.ADAPTER.encodedSizeWithTag(4, this.type)
		}
		if (this.confirmText != "") {
			res += ProtoAdapter.STRING.encodedSizeWithTag(5, this.confirmText)
		}
		res
	}
	
	override fun encode(writer: ProtoWriter, value: EditModelButtonField) {
		if (value.title != "") {
			ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
		}
		if (value.id != "") {
			ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
		}
		if (value.value_ != "") {
			ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value_)
		}
		if (value.type != ButtonType.REGULAR) {
			ButtonType.ADAPTER.encodeWithTag(writer, 4, value.type)
		}
		if (value.confirmText != "") {
			ProtoAdapter.STRING.encodeWithTag(writer, 5, value.confirmText)
		}
		// Unknown fields go after the known ones, which matches the byte order the reverse writer
		// produces.
		writer.writeBytes(value.unknownFields)
	}
	
	override fun encode(
		writer: ReverseProtoWriter,
		value: EditModelButtonField
	) {
		// ReverseProtoWriter fills from the end, so unknown fields are written first and tags run
		// from 5 down to 1. The result has the same byte order as the forward encoder.
		writer.writeBytes(value.unknownFields)
		if (value.confirmText != "") {
			ProtoAdapter.STRING.encodeWithTag(writer, 5, value.confirmText)
		}
		if (value.type != ButtonType.REGULAR) {
			ButtonType.ADAPTER.encodeWithTag(writer, 4, value.type)
		}
		if (value.value_ != "") {
			ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value_)
		}
		if (value.id != "") {
			ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
		}
		if (value.title != "") {
			ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
		}
	}
}
