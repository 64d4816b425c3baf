/*
 * Reads and writes ExportRequest in protobuf form: jobId as embedded message 1, filename as string
 * 2 and target as enum 3. Each field is written only when it differs from its default, and
 * encodedSize applies the same tests so the size matches the bytes. decode starts from the
 * defaults and overwrites fields as tags arrive. It keeps unrecognised tags and unknown target
 * numbers as unknown fields so they survive re-encoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ExportRequestAdapter(fieldEncoding: FieldEncoding, type: KClass<ExportRequest>, syntax: Syntax)
    : ProtoAdapter<ExportRequest>(
    fieldEncoding = fieldEncoding,
    type = type,
    typeUrl = "type.googleapis.com/main.ImageRequest",
    syntax = syntax,
    identity = null,
    sourceFile = "feltadmin_grpc.proto",
) {
    override fun encodedSize(value: ExportRequest): Int {
        var size = value.unknownFields.size
        if (value.jobId != null) size += ConfigEntry.ADAPTER.encodedSizeWithTag(
            1, value.jobId
        )
        // An empty filename is skipped. A filename of "a.pdf" costs 1 tag byte plus 1 length byte
        // plus 5, for 7 bytes.
        if (value.filename != "") size += STRING.encodedSizeWithTag(2, value.filename)
        if (value.target != Target.None_) size += Target.ADAPTER.encodedSizeWithTag(
            3, value.target
        )
        return size
    }

    override fun encode(writer: ProtoWriter, value: ExportRequest) {
        if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(
            writer, 1, value.jobId
        )
        if (value.filename != "") STRING.encodeWithTag(
            writer, 2, value.filename
        )
        if (value.target != Target.None_) Target.ADAPTER.encodeWithTag(
            writer, 3, value.target
        )
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer fills from the back, so fields are visited 3, 2, 1 after the unknown
     * bytes to give the same order as the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: ExportRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.target != Target.None_) Target.ADAPTER.encodeWithTag(
            writer, 3, value.target
        )
        if (value.filename != "") STRING.encodeWithTag(
            writer, 2, value.filename
        )
        if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(
            writer, 1, value.jobId
        )
    }

    override fun decode(reader: ProtoReader): ExportRequest {
        var jobId: ConfigEntry? = null
        var filename: String = ""
        var target: Target = Target.None_
        val unknownFields = reader.beginMessage()
        while (true) {
            when (val tag = reader.nextTag()) {
                -1 -> break
                // A repeated tag 1 replaces the earlier jobId with the later one rather than
                // merging the two.
                1 -> jobId = ConfigEntry.ADAPTER.decode(reader)
                2 -> filename = STRING.decode(reader)
                // A number with no Target constant makes the enum adapter throw
                // EnumConstantNotFoundException, and target keeps its prior value.
                3 -> try {
                    target = Target.ADAPTER.decode(reader)
                } catch (e: EnumConstantNotFoundException) {
                    // The raw number is saved as a varint unknown field under tag 3. For example,
                    // wire value 7 leaves target at None_ and stores (3, VARINT, 7), which encode
                    // later writes back unchanged.
                    reader.addUnknownField(
                        tag,
                        FieldEncoding.VARINT,
                        e.value.toLong()
                    )
                }
                else -> reader.readUnknownField(tag)
            }
        }
        // endMessageAndGetUnknownFields must follow the loop, closing the message opened by
        // beginMessage and returning the collected unknown bytes.
        return ExportRequest(
            jobId = jobId,
            filename = filename,
            target = target,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }

    override fun redact(value: ExportRequest): ExportRequest =
        throw UnsupportedOperationException()
}
