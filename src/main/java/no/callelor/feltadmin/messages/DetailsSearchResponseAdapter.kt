/*
 * Converts DetailsSearchResponse to and from wire bytes. Its only field is repeated field 1, and
 * each entry is written as its own length-delimited DetailsSearchResponseResult. An empty list
 * writes nothing and adds nothing to the size, because the repeated adapter loops over the
 * elements. The encode, decode and redact steps each hand the work for a single entry to
 * DetailsSearchResponseResult.ADAPTER.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.reflect.KClass

class DetailsSearchResponseAdapter internal constructor(fieldEncoding: FieldEncoding, type: KClass<DetailsSearchResponse>, syntax: Syntax) :
    ProtoAdapter<DetailsSearchResponse>(
        fieldEncoding,
        type,
        "type.googleapis.com/main.DetailsSearchResponse",
            syntax,
        null,
    "feltadmin_grpc.proto"
) {
	override fun encodedSize(value: DetailsSearchResponse): Int {
		var size = value.unknownFields.size
		// Each element adds a tag byte, a length and its body. One result with displayValue "a"
		// and an empty id has a body of 3 bytes, so it adds 5 in total.
		size += DetailsSearchResponseResult.ADAPTER.asRepeated().encodedSizeWithTag(1,value.results)
		return size
	}

    @Suppress("DuplicatedCode")
    override fun encode(writer: ProtoWriter, value: DetailsSearchResponse) {
        DetailsSearchResponseResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.results)
		writer.writeBytes(value.unknownFields)
    }

    @Suppress("DuplicatedCode")
    override fun encode(writer: ReverseProtoWriter, value: DetailsSearchResponse) {
        // Unknown fields go in first because the reverse writer builds output back to front. They
        // end up after the results, matching the forward order.
        writer.writeBytes(value.unknownFields)
        DetailsSearchResponseResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.results)
    }

    override fun decode(reader:ProtoReader): DetailsSearchResponse {
		var results:MutableList<DetailsSearchResponseResult> = mutableListOf()
		val token = reader.beginMessage()
		while (true) {
			when (val tag = reader.nextTag()) {
				-1 -> break
				// Each tag 1 on the wire adds one entry, so the results keep the order in which
				// they arrived.
				1 -> results.add(DetailsSearchResponseResult.ADAPTER.decode(reader))
				else -> reader.readUnknownField(tag)
			}
		}
		val unknownFields = reader.endMessageAndGetUnknownFields(token)
		return DetailsSearchResponse(
				results = results,unknownFields = unknownFields		)
	}

    // Nothing in this message is redacted; only unknown fields are dropped.
    override fun redact(value: DetailsSearchResponse): DetailsSearchResponse =
        DetailsSearchResponse(value.results.map { DetailsSearchResponseResult.ADAPTER.redact(it) }, ByteString.EMPTY)
}
