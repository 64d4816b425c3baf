/*
 * Converts DetailsSearchRequest to and from protobuf wire bytes, with userInput as field 1 and
 * searchMode as field 2. Any field equal to its proto3 default is left out: an empty string or the
 * Contractor mode. encodedSize and both encode methods must therefore skip exactly the same
 * fields, or the size given before writing would not match the bytes written. decode starts from
 * those same defaults, so a field missing from the input comes back as its default.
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

class DetailsSearchRequestAdapter internal constructor(fieldEncoding: FieldEncoding, type: KClass<DetailsSearchRequest>, syntax: Syntax) :
    ProtoAdapter<DetailsSearchRequest>(
        fieldEncoding,
        type,
        "type.googleapis.com/main.DetailsSearchRequest",
            syntax,
        null,
    "feltadmin_grpc.proto"
) {
	/**
	 * Each present field adds its tag, its length and its body. For userInput "abc", that is 1 tag
	 * byte, 1 length byte and 3 bytes of text, which gives 5.
	 */
	override fun encodedSize(value: DetailsSearchRequest): Int {
		var size = value.unknownFields.size
		if (value.userInput != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,value.userInput)
		if (value.searchMode != SearchMode.Contractor) size += SearchMode.ADAPTER.encodedSizeWithTag(2,value.searchMode)
		return size
	}

    @Suppress("DuplicatedCode")
    override fun encode(writer: ProtoWriter, value: DetailsSearchRequest) {
        if (value.userInput != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.userInput)
        if (value.searchMode != SearchMode.Contractor) SearchMode.ADAPTER.encodeWithTag(writer, 2, value.searchMode)
		writer.writeBytes(value.unknownFields)
    }

    /**
     * ReverseProtoWriter builds output from the end backwards, so the steps run in mirror order.
     * Unknown fields are written first here so they end up last, just as in the forward encode.
     */
    @Suppress("DuplicatedCode")
    override fun encode(writer: ReverseProtoWriter, value: DetailsSearchRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.searchMode != SearchMode.Contractor) SearchMode.ADAPTER.encodeWithTag(writer, 2, value.searchMode)
        if (value.userInput != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.userInput)
    }

    override fun decode(reader:ProtoReader): DetailsSearchRequest {
		var userInput:String = ""
		var searchMode:SearchMode = SearchMode.Contractor
		val token = reader.beginMessage()
		while (true) {
			// nextTag returns -1 at the end of the message. If a tag appears more than once, the
			// last value read wins.
			when (val tag = reader.nextTag()) {
				-1 -> break
				1 -> userInput = ProtoAdapter.STRING.decode(reader)
				// An enum number this build does not know leaves searchMode at its earlier value
				// and is kept as a varint unknown field, so it survives re-encoding.
				2 -> try {
					searchMode = SearchMode.ADAPTER.decode(reader)
				} catch (e: ProtoAdapter.EnumConstantNotFoundException) {
					// Keep an unrecognised enum value as an unknown field.
					reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
				}
				else -> reader.readUnknownField(tag)
			}
		}
		// This must be given the token from beginMessage, so the unknown fields gathered are those
		// of this message only.
		val unknownFields = reader.endMessageAndGetUnknownFields(token)
		return DetailsSearchRequest(
				userInput = userInput,searchMode = searchMode,unknownFields = unknownFields		)
	}

    // Nothing in this message is redacted; only unknown fields are dropped.
    override fun redact(value: DetailsSearchRequest): DetailsSearchRequest =
        DetailsSearchRequest(value.userInput, value.searchMode, ByteString.EMPTY)
}
