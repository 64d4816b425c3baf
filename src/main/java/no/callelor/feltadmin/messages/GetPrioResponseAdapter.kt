/*
 * Encodes and decodes GetPrioResponse, whose data is a list of JobId messages under repeated field
 * 1, plus unknown-field bytes. The repeated form of JobId.ADAPTER writes each element as its own
 * tagged, length-delimited entry, and an empty list writes nothing.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class GetPrioResponseAdapter internal constructor(fieldEncoding: FieldEncoding, kClass: KClass<GetPrioResponse>, syntax: Syntax) : ProtoAdapter<GetPrioResponse>(fieldEncoding, kClass, "type.googleapis.com/main.GetPrioResponse", syntax, null, "feltadmin_grpc.proto")
{
    override fun encodedSize(value: GetPrioResponse): Int {
        var size = value.unknownFields.size
        // The size is the sum, over all elements, of the tag, the length prefix and the element's
        // own size, plus the unknown bytes. It must equal what both encode methods write.
        size += JobId.ADAPTER.asRepeated().encodedSizeWithTag(1, value.jobs)
        return size
    }

    override fun encode(writer: ProtoWriter, value: GetPrioResponse) {
        JobId.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.jobs)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(reverseWriter: ReverseProtoWriter, value: GetPrioResponse) {
        reverseWriter.writeBytes(value.unknownFields)
        JobId.ADAPTER.asRepeated().encodeWithTag(reverseWriter, 1, value.jobs)
    }

    override fun redact(value: GetPrioResponse): GetPrioResponse = value
    override fun decode(reader: ProtoReader): GetPrioResponse {
        // Entries are appended in the order their tags appear, so list order survives a round
        // trip. A message with no field 1 decodes to an empty list, not null.
        val jobs = mutableListOf<JobId>()
        val token = reader.beginMessage()

        fieldLoop@
        while (true) {
            val tag = reader.nextTag()
            when (tag) {
                -1 -> {
                    break@fieldLoop
                }

                1 -> jobs.add(JobId.ADAPTER.decode(reader))

                else -> reader.readUnknownField(tag)
            }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)

        return GetPrioResponse(jobs, unknownFields)
    }

}
