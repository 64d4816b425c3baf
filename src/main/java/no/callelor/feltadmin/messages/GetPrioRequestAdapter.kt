/*
 * Turns GetPrioRequest into bytes and back: one method sizes the message, two write it in forward
 * or reverse order, and one reads it back. Field 1 is orgNum and field 2 is jobType. A field at
 * its default (empty string or null) is neither counted nor written, so decoding restores that
 * same default.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class ProtoAdapterGetPrioRequest internal constructor(
        fieldEncoding: FieldEncoding,
        type: KClass<GetPrioRequest>,
        syntax: Syntax
) : ProtoAdapter<GetPrioRequest>(
        fieldEncoding,
        type,
        "type.googleapis.com/main.GetPrioRequest",
        syntax,
        null,
        "feltadmin_grpc.proto"
) {
    override fun encodedSize(value: GetPrioRequest): Int {
        // The size starts from value.unknownFields.size and adds only the fields the writers actually emit,
        // using the same default checks.
        var size = value.unknownFields.size
        if (value.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum)
        if (value.jobType != null) size += JobType.ADAPTER.encodedSizeWithTag(2, value.jobType)
        return size
    }

    override fun encode(writer: ProtoWriter, value: GetPrioRequest) {
        if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
        if (value.jobType != null) JobType.ADAPTER.encodeWithTag(writer, 2, value.jobType)
        // value.unknownFields is written after both fields here and before them in the reverse writer, so
        // the two paths produce the same order.
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: GetPrioRequest) {
        // The reverse writer takes the fields last to first.
        writer.writeBytes(value.unknownFields)
        if (value.jobType != null) JobType.ADAPTER.encodeWithTag(writer, 2, value.jobType)
        if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
    }

    override fun redact(value: GetPrioRequest): GetPrioRequest = value
    override fun decode(reader: ProtoReader): GetPrioRequest {
        var orgNum: String = ""
        var jobType: JobType? = null
        // token is taken before the loop and given back to reader.endMessageAndGetUnknownFields(token) after it, which yields
        // the value stored as unknownFields.
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // A tag of -1 ends the loop, and any tag other than 1 or 2 goes to reader.readUnknownField(tag). If a
            // tag repeats, the last value read wins, because each read overwrites the variable.
            if (tag == -1) break
            when (tag) {
                1 -> orgNum = ProtoAdapter.STRING.decode(reader)
                2 -> try {
                    jobType = JobType.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                else -> reader.readUnknownField(tag)
            }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return GetPrioRequest(
                orgNum = orgNum,
                jobType = jobType,
                unknownFields = unknownFields
        )
    }

}
