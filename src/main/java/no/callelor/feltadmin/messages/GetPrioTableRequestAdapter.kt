/*
 * Converts GetPrioTableRequest to the wire format, with orgNum as string field 1 and jobType as
 * enum field 2. An empty orgNum and a null jobType are both omitted. encodedSize mirrors those
 * same checks exactly, so the declared size equals the bytes written. decode starts from the same
 * empty and null state, so an omitted field decodes back to its unset value.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class GetPrioTableRequestAdapter internal constructor(fieldEncoding: FieldEncoding, kClass: KClass<GetPrioTableRequest>, syntax: Syntax) : ProtoAdapter<GetPrioTableRequest>(fieldEncoding, kClass, "type.googleapis.com/main.GetPrioTableRequest", syntax, null, "feltadmin_grpc.proto")
{
    override fun encodedSize(value: GetPrioTableRequest): Int {
        var size = value.unknownFields.size
        // Example: orgNum "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 bytes in all.
        if (value.orgNum != "") {
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum)
        }
        if (value.jobType != null) {
            size += JobType.ADAPTER.encodedSizeWithTag(2, value.jobType)
        }
        return size
    }

    override fun encode(writer: ProtoWriter, value: GetPrioTableRequest) {
        if (value.orgNum != "") {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
        }
        if (value.jobType != null) {
            JobType.ADAPTER.encodeWithTag(writer, 2, value.jobType)
        }
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(reverseWriter: ReverseProtoWriter, value: GetPrioTableRequest) {
        reverseWriter.writeBytes(value.unknownFields)
        // The reverse order (unknown bytes, field 2, field 1) is needed because the reverse writer
        // prepends. This puts field 1 first in the final output, as in the forward encode.
        if (value.jobType != null) {
            JobType.ADAPTER.encodeWithTag(reverseWriter, 2, value.jobType)
        }
        if (value.orgNum != "") {
            ProtoAdapter.STRING.encodeWithTag(reverseWriter, 1, value.orgNum)
        }
    }

    override fun redact(value: GetPrioTableRequest): GetPrioTableRequest = value
    override fun decode(reader: ProtoReader): GetPrioTableRequest {
        var orgNum = ""
        var jobType: JobType? = null
        val token = reader.beginMessage()

        fieldLoop@
        while (true) {
            val tag = reader.nextTag()
            when (tag) {
                -1 -> {
                    break@fieldLoop
                }

                // An orgNum that is present on the wire but empty decodes to the same value as one
                // that was left out.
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

        return GetPrioTableRequest(orgNum, jobType, unknownFields)
    }

}
