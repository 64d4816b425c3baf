/*
 * Encodes and decodes PBAlertMessage, with message as field 1 and type as field 2. Sizing, forward
 * writing and reverse writing each skip an empty message and a type of Info, so a default message
 * adds only value.unknownFields.size to the size. Reading starts from the defaults and overwrites them tag by
 * tag, so any absent field keeps its default.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import kotlin.reflect.KClass
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class ProtoAdapterPBAlertMessage internal constructor(
        fieldEncoding: FieldEncoding,
        type: KClass<PBAlertMessage>,
        syntax: Syntax
) : ProtoAdapter<PBAlertMessage>(
        fieldEncoding,
        type,
        "type.googleapis.com/main.PBAlertMessage",
        syntax,
        null,
        "feltadmin_grpc.proto"
) {
    override fun encodedSize(value: PBAlertMessage): Int {
        var size = value.unknownFields.size
        if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.message)
        // Info is skipped because it is also the value the reader starts from, so leaving it out
        // still decodes to Info.
        if (value.type != AlertType.Info) size += AlertType.ADAPTER.encodedSizeWithTag(2, value.type)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBAlertMessage) {
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message)
        if (value.type != AlertType.Info) AlertType.ADAPTER.encodeWithTag(writer, 2, value.type)
        // value.unknownFields goes last here and first in the reverse writer.
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: PBAlertMessage) {
        // The reverse writer takes the fields last to first.
        writer.writeBytes(value.unknownFields)
        if (value.type != AlertType.Info) AlertType.ADAPTER.encodeWithTag(writer, 2, value.type)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message)
    }

    override fun redact(value: PBAlertMessage): PBAlertMessage = value
    override fun decode(reader: ProtoReader): PBAlertMessage {
        var message: String = ""
        var type: AlertType = AlertType.Info
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
                1 -> message = ProtoAdapter.STRING.decode(reader)
                // When the enum read throws EnumConstantNotFoundException, type keeps its earlier value, which is Info
                // unless an earlier tag 2 set it. The exception's value is then recorded under tag
                // 2 as a VARINT.
                2 -> try {
                    type = AlertType.ADAPTER.decode(reader)
                } catch (e: EnumConstantNotFoundException) {
                    // An unrecognized enum value is kept as an unknown field.
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                else -> reader.readUnknownField(tag)
            }
        }
        // unknownFields is taken after the loop, so it follows every reader.a call made during it,
        // including the enum fallback above.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return PBAlertMessage(
                message = message,
                type = type,
                unknownFields = unknownFields
        )
    }

}
