/*
 * Encodes, sizes and decodes PersistHullResponse in proto3 form, with updatedPbSlimFeature as
 * field 1 and failure as field 2. Default-valued fields are skipped, so a reply with no failure
 * text carries only field 1 and value.unknownFields. The size method must count exactly what the writers
 * emit.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass
import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class PersistHullResponseAdapter(
    fieldEncoding: FieldEncoding,
    kc: KClass<PersistHullResponse>,
    syntax: Syntax
) : ProtoAdapter<PersistHullResponse>(
    fieldEncoding,
    kc,
    "type.googleapis.com/main.PersistHullResponse",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    /**
     * value.unknownFields.size plus the size of each field that differs from its default.
     */
    override fun encodedSize(value: PersistHullResponse): Int {
        var size = value.unknownFields.size
        if (value.updatedPbSlimFeature != ByteString.EMPTY) {
            size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.updatedPbSlimFeature)
        }
        if (value.failure != "") {
            size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.failure)
        }
        return size
    }

    override fun encode(writer: ProtoWriter, value: PersistHullResponse) {
        if (value.updatedPbSlimFeature != ByteString.EMPTY) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.updatedPbSlimFeature)
        }
        if (value.failure != "") {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.failure)
        }
        writer.writeBytes(value.unknownFields)
    }

    /**
     * Emits value.unknownFields first and the fields in descending number order, the reverse of the other
     * writer.
     */
    override fun encode(writer: ReverseProtoWriter, value: PersistHullResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.failure != "") {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.failure)
        }
        if (value.updatedPbSlimFeature != ByteString.EMPTY) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.updatedPbSlimFeature)
        }
    }

    /**
     * Missing fields stay at their defaults, a later duplicate tag replaces an earlier one, -1
     * ends reading, and other tags go to reader.readUnknownField(tag).
     */
    override fun redact(value: PersistHullResponse): PersistHullResponse = value
    override fun decode(reader: ProtoReader): PersistHullResponse {
        var updatedPbSlimFeature: ByteString = ByteString.EMPTY
        var failure = ""
        val unknownFields = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> updatedPbSlimFeature = ProtoAdapter.BYTES.decode(reader)
                2 -> failure = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return PersistHullResponse(
            updatedPbSlimFeature = updatedPbSlimFeature,
            failure = failure,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }
}
