/*
 * Encodes and decodes DetailsPageSaveResponse, with field number 1 carrying globalIdForChild. An
 * empty string is never written, so a decoded message with no field 1 gets back the same empty
 * default.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f_2
import com.c.a.w
import kotlin.reflect.KClass

class DetailsPageSaveResponseAdapter internal constructor(
	fieldEncoding: f_2,
	type: KClass<DetailsPageSaveResponse>,
	syntax: ag
) : w<DetailsPageSaveResponse>(fieldEncoding, type, "type.googleapis.com/main.DetailsPageSaveResponse", syntax, null, "feltadmin_grpc.proto") {
	/**
	 * The size is that of a() plus field 1, and field 1 counts only when non-empty. With an empty
	 * id, only a().e() is returned.
	 */
	override fun a(value: DetailsPageSaveResponse): Int {
		var result = value.a().e()
		if (value.globalIdForChild != "") result += k.a(1, value.globalIdForChild)
		return result
	}

	override fun a(writer: ab, value: DetailsPageSaveResponse) {
		if (value.globalIdForChild != "") k.a(writer, 1, value.globalIdForChild)
		writer.a(value.a())
	}

	/**
	 * The ae writer gets a() first and then field 1, the opposite order from the ab writer above.
	 */
	override fun a(writer: ae, value: DetailsPageSaveResponse) {
		writer.a(value.a())
		if (value.globalIdForChild != "") k.a(writer, 1, value.globalIdForChild)
	}

	override fun a(reader: V): DetailsPageSaveResponse {
		var globalIdForChild: String = ""
		val unknownFields = reader.a()
		// Tags are read until -1. A repeated tag 1 overwrites the earlier value, so the last one
		// wins, and any other tag goes to reader.a(tag).
		while (true) {
			when (val tag = reader.b()) {
				-1 -> break
				1 -> globalIdForChild = k.a(reader)
				else -> reader.a(tag)
			}
		}
		return DetailsPageSaveResponse(
			globalIdForChild = globalIdForChild,
			unknownFields = reader.a(unknownFields)
		)
	}

}
