/*
 * Encodes, sizes and decodes PersistHullRequest in proto3 form, with collection as field 1,
 * globalID as field 2 and pbSlimFeatureCut as field 3. A field equal to its default ("" or
 * ByteString.EMPTY) is never written. Adding or renumbering a field means changing the size method, both
 * writers and the read loop together.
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

class PersistHullRequestAdapter(
    fieldEncoding: FieldEncoding,
    kc: KClass<PersistHullRequest>,
    syntax: Syntax
) : ProtoAdapter<PersistHullRequest>(
    fieldEncoding,
    kc,
    "type.googleapis.com/main.PersistHullRequest",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    /**
     * Begins with value.unknownFields.size and adds each non-default field. A request with only globalID set,
     * for example, adds just the field-2 string size.
     */
    override fun encodedSize(value: PersistHullRequest): Int {
        var size = value.unknownFields.size
        if (value.collection != "") {
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.collection)
        }
        if (value.globalID != "") {
            size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.globalID)
        }
        if (value.pbSlimFeatureCut != ByteString.EMPTY) {
            size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.pbSlimFeatureCut)
        }
        return size
    }

    /**
     * Writes fields in ascending number order and appends value.unknownFields last.
     */
    override fun encode(writer: ProtoWriter, value: PersistHullRequest) {
        if (value.collection != "") {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collection)
        }
        if (value.globalID != "") {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.globalID)
        }
        if (value.pbSlimFeatureCut != ByteString.EMPTY) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.pbSlimFeatureCut)
        }
        writer.writeBytes(value.unknownFields)
    }

    /**
     * Mirrors the other writer in reverse: value.unknownFields first, then fields 3, 2 and 1 descending.
     */
    override fun encode(writer: ReverseProtoWriter, value: PersistHullRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.pbSlimFeatureCut != ByteString.EMPTY) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.pbSlimFeatureCut)
        }
        if (value.globalID != "") {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.globalID)
        }
        if (value.collection != "") {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collection)
        }
    }

    /**
     * Starts every field at its default, so an empty input yields a request with empty strings and
     * ByteString.EMPTY. A duplicated tag keeps its last value, and unknown tags go to reader.readUnknownField(tag).
     */
    override fun redact(value: PersistHullRequest): PersistHullRequest = value
    override fun decode(reader: ProtoReader): PersistHullRequest {
        var collection = ""
        var globalID = ""
        var pbSlimFeatureCut: ByteString = ByteString.EMPTY
        val unknownFields = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> collection = ProtoAdapter.STRING.decode(reader)
                2 -> globalID = ProtoAdapter.STRING.decode(reader)
                3 -> pbSlimFeatureCut = ProtoAdapter.BYTES.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return PersistHullRequest(
            collection = collection,
            globalID = globalID,
            pbSlimFeatureCut = pbSlimFeatureCut,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }
}
