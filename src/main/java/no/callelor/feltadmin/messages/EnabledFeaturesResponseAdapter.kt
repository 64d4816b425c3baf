/*
 * Converts SessionInfo to and from the proto3 wire format, using boolean fields 1, 2 and 3.
 * encodedSize must match byte-for-byte what either encode method writes, because callers use it to
 * size length prefixes. All three methods skip a flag that is false, which is the proto3 default,
 * so an all-false message with no unknown fields encodes to zero bytes. decode reads tags until
 * the end of the message and builds a new immutable SessionInfo.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class EnabledFeaturesResponseAdapter internal constructor(fieldEncoding: FieldEncoding, kClass: KClass<SessionInfo>, syntax: Syntax) : ProtoAdapter<SessionInfo>(fieldEncoding, kClass, "type.googleapis.com/main.EnabledFeaturesResponse", syntax, null, "feltadmin_grpc.proto")
{
    override fun encodedSize(value: SessionInfo): Int {
        // Unknown fields are written back verbatim, so their raw byte count is added unchanged.
        // Example: all three flags true and no unknown fields gives 3 × (1 tag byte + 1 value
        // byte) = 6.
        var size = value.unknownFields.size

        if (value.endReportBilling) {
            size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.endReportBilling)
        }
        if (value.forestOwnerContract) {
            size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.forestOwnerContract)
        }
        if (value.skogfond) {
            size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.skogfond)
        }
        return size
    }

    override fun encode(writer: ProtoWriter, value: SessionInfo) {
        if (value.endReportBilling) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.endReportBilling)
        }
        if (value.forestOwnerContract) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.forestOwnerContract)
        }
        if (value.skogfond) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.skogfond)
        }
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(reverseWriter: ReverseProtoWriter, value: SessionInfo) {
        // ReverseProtoWriter fills its buffer from the end. Writing unknown fields first and then
        // fields 3, 2 and 1 therefore gives the same byte order as the forward encode.
        reverseWriter.writeBytes(value.unknownFields)

        if (value.skogfond) {
            ProtoAdapter.BOOL.encodeWithTag(reverseWriter, 3, value.skogfond)
        }
        if (value.forestOwnerContract) {
            ProtoAdapter.BOOL.encodeWithTag(reverseWriter, 2, value.forestOwnerContract)
        }
        if (value.endReportBilling) {
            ProtoAdapter.BOOL.encodeWithTag(reverseWriter, 1, value.endReportBilling)
        }
    }

    override fun redact(value: SessionInfo): SessionInfo = value
    override fun decode(reader: ProtoReader): SessionInfo {
        // Locals start at the proto3 defaults, so any flag missing from the input stays false.
        var endReportBilling = false
        var forestOwnerContract = false
        var skogfond = false
        val token = reader.beginMessage()

        fieldLoop@
        while (true) {
            // nextTag returns -1 at the end of the message. If a tag appears twice, the later
            // value overwrites the earlier one.
            val tag = reader.nextTag()
            when (tag) {
                -1 -> {
                    break@fieldLoop
                }

                1 -> endReportBilling = ProtoAdapter.BOOL.decode(reader)

                2 -> forestOwnerContract = ProtoAdapter.BOOL.decode(reader)

                3 -> skogfond = ProtoAdapter.BOOL.decode(reader)

                else -> reader.readUnknownField(tag)
            }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)

        return SessionInfo(endReportBilling, forestOwnerContract, skogfond, unknownFields)
    }
}
