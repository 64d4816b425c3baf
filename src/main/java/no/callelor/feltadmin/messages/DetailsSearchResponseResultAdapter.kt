/*
 * Converts DetailsSearchResponseResult to and from wire bytes, with displayValue as field 1 and id
 * as field 2, both strings. Empty strings are the proto3 default and are never written, so a hit
 * with both fields empty encodes as its unknown fields only. decode fills in empty strings for any
 * field that is missing. Tags it does not recognise are kept as unknown fields, so they are
 * written back out unchanged when the message is encoded again.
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

class DetailsSearchResponseResultAdapter internal constructor(fieldEncoding: FieldEncoding, type: KClass<DetailsSearchResponseResult>, syntax: Syntax) :
    ProtoAdapter<DetailsSearchResponseResult>(
        fieldEncoding,
        type,
        "type.googleapis.com/main.DetailsSearchResponseResult",
            syntax,
        null,
    "feltadmin_grpc.proto"
) {
	/**
	 * The sum covers the same fields that encode writes. For id "42", that is 1 tag byte, 1 length
	 * byte and 2 bytes of text, which gives 4.
	 */
	override fun encodedSize(value: DetailsSearchResponseResult): Int {
		var size = value.unknownFields.size
		if (value.displayValue != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,value.displayValue)
		if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,value.id)
		return size
	}

    @Suppress("DuplicatedCode")
    override fun encode(writer: ProtoWriter, value: DetailsSearchResponseResult) {
        if (value.displayValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.displayValue)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
		writer.writeBytes(value.unknownFields)
    }

    /**
     * The fields come in reverse order, id before displayValue, after the unknown bytes. The
     * back-to-front writer then lays them out as field 1, field 2 and the unknown fields.
     */
    @Suppress("DuplicatedCode")
    override fun encode(writer: ReverseProtoWriter, value: DetailsSearchResponseResult) {
        writer.writeBytes(value.unknownFields)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
        if (value.displayValue != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.displayValue)
    }

    override fun decode(reader:ProtoReader): DetailsSearchResponseResult {
		var displayValue:String = ""
		var id:String = ""
		val token = reader.beginMessage()
		// The loop ends when nextTag returns -1. If a field repeats, the last value read wins.
		while (true) {
			when (val tag = reader.nextTag()) {
				-1 -> break
				1 -> displayValue = ProtoAdapter.STRING.decode(reader)
				2 -> id = ProtoAdapter.STRING.decode(reader)
				else -> reader.readUnknownField(tag)
			}
		}
		// The token from beginMessage marks where this message's unknown fields begin. Calling
		// this ends the nested read before the message is built.
		val unknownFields = reader.endMessageAndGetUnknownFields(token)
		return DetailsSearchResponseResult(
				displayValue = displayValue,id = id,unknownFields = unknownFields		)
	}

    // Nothing in this message is redacted; only unknown fields are dropped.
    override fun redact(value: DetailsSearchResponseResult): DetailsSearchResponseResult =
        DetailsSearchResponseResult(value.displayValue, value.id, ByteString.EMPTY)
}
