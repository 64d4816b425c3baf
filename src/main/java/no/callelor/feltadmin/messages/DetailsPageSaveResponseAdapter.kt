/*
 * Encodes and decodes DetailsPageSaveResponse, with field number 1 carrying globalIdForChild. An
 * empty string is never written, so a decoded message with no field 1 gets back the same empty
 * default.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import kotlin.reflect.KClass

class DetailsPageSaveResponseAdapter internal constructor(
	fieldEncoding: FieldEncoding,
	type: KClass<DetailsPageSaveResponse>,
	syntax: Syntax
) : ProtoAdapter<DetailsPageSaveResponse>(fieldEncoding, type, "type.googleapis.com/main.DetailsPageSaveResponse", syntax, null, "feltadmin_grpc.proto") {
	/**
	 * The size is that of unknownFields plus field 1, and field 1 counts only when non-empty. With an empty
	 * id, only unknownFields.size is returned.
	 */
	override fun encodedSize(value: DetailsPageSaveResponse): Int {
		var result = value.unknownFields.size
		if (value.globalIdForChild != "") result += ProtoAdapter.STRING.encodedSizeWithTag(1, value.globalIdForChild)
		return result
	}

	override fun encode(writer: ProtoWriter, value: DetailsPageSaveResponse) {
		if (value.globalIdForChild != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.globalIdForChild)
		writer.writeBytes(value.unknownFields)
	}

	/**
	 * The ae writer gets unknownFields first and then field 1, the opposite order from the ab writer above.
	 */
	override fun encode(writer: ReverseProtoWriter, value: DetailsPageSaveResponse) {
		writer.writeBytes(value.unknownFields)
		if (value.globalIdForChild != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.globalIdForChild)
	}

	override fun redact(value: DetailsPageSaveResponse): DetailsPageSaveResponse = value
	override fun decode(reader: ProtoReader): DetailsPageSaveResponse {
		var globalIdForChild: String = ""
		val unknownFields = reader.beginMessage()
		// Tags are read until -1. A repeated tag 1 overwrites the earlier value, so the last one
		// wins, and any other tag goes to reader.readUnknownField(tag).
		while (true) {
			when (val tag = reader.nextTag()) {
				-1 -> break
				1 -> globalIdForChild = ProtoAdapter.STRING.decode(reader)
				else -> reader.readUnknownField(tag)
			}
		}
		return DetailsPageSaveResponse(
			globalIdForChild = globalIdForChild,
			unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
		)
	}

}
