/*
 * Wire adapter that reads and writes EditModelLabelField as proto3, with the text under tag 1 and
 * the style enum under tag 2. Fields still at their defaults, meaning empty text or NORMAL style,
 * are left off the wire. decode restores those defaults when the tags are absent, so an
 * all-default label encodes to just its unknown bytes.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class EditModelLabelFieldAdapter(
	fe: FieldEncoding,
	kls: KClass<EditModelLabelField>,
	syn: Syntax
) : ProtoAdapter<EditModelLabelField>(
	fe,
	kls,
	"type.googleapis.com/main.EditModelLabelField",
	syn,
	null,
	"feltadmin_grpc.proto"
) {
	override fun redact(value: EditModelLabelField): EditModelLabelField = value
	override fun decode(reader: ProtoReader): EditModelLabelField {
		var labelText = ""
		var style = LabelStyle.NORMAL
		val token = reader.beginMessage()
		while (true) {
			when (val tag = reader.nextTag()) {
				-1 -> break
				1 -> labelText = ProtoAdapter.STRING.decode(reader)
				2 ->
					try {
						// If LabelStyleCompanion does not know a style number, the enum adapter
						// throws. The raw number is then saved as an unknown varint under tag 2
						// and style stays NORMAL.
						style = LabelStyle.ADAPTER.decode(reader)
					} catch (e: ProtoAdapter.EnumConstantNotFoundException) {
						reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
					}

				else -> reader.readUnknownField(tag)
			}
		}
		val un = reader.endMessageAndGetUnknownFields(token)
		return EditModelLabelField(
			labelText = labelText,
			style = style,
			un = un
		)
	}
	
	override fun encodedSize(value: EditModelLabelField) = with(value) {
		var res = unknownFields.size
		if (this.labelText != "") {
			res += ProtoAdapter.STRING.encodedSizeWithTag(1, this.labelText)
		}
		if (this.style != LabelStyle.NORMAL) {
			res += LabelStyle.ADAPTER.encodedSizeWithTag(2, this.style)
		}
		res
	}
	
	override fun encode(writer: ProtoWriter, value: EditModelLabelField) {
		if (value.labelText != "") {
			ProtoAdapter.STRING.encodeWithTag(writer, 1, value.labelText)
		}
		if (value.style != LabelStyle.NORMAL) {
			LabelStyle.ADAPTER.encodeWithTag(writer, 2, value.style)
		}
		writer.writeBytes(value.unknownFields)
	}
	
	override fun encode(
		writer: ReverseProtoWriter,
		value: EditModelLabelField
	) {
		// Reverse writing puts unknown fields first and tag 2 before tag 1, so the final bytes
		// read tag 1, tag 2, then the unknown fields, as in the forward encode.
		writer.writeBytes(value.unknownFields)
		if (value.style != LabelStyle.NORMAL) {
			LabelStyle.ADAPTER.encodeWithTag(writer, 2, value.style)
		}
		if (value.labelText != "") {
			ProtoAdapter.STRING.encodeWithTag(writer, 1, value.labelText)
		}
	}
}
