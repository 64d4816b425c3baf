/*
 * Turns GetPrioRequest into bytes and back: one method sizes the message, two write it in forward
 * or reverse order, and one reads it back. Field 1 is orgNum and field 2 is jobType. A field at
 * its default (empty string or null) is neither counted nor written, so decoding restores that
 * same default.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class ProtoAdapterGetPrioRequest internal constructor(
        fieldEncoding: com.c.a.f_2,
        type: KClass<GetPrioRequest>,
        syntax: com.c.a.ag
) : com.c.a.w<GetPrioRequest>(
        fieldEncoding,
        type,
        "type.googleapis.com/main.GetPrioRequest",
        syntax,
        null,
        "feltadmin_grpc.proto"
) {
    override fun a(value: GetPrioRequest): Int {
        // The size starts from value.a().e() and adds only the fields the writers actually emit,
        // using the same default checks.
        var size = value.a().e()
        if (value.orgNum != "") size += com.c.a.w.k.a(1, value.orgNum)
        if (value.jobType != null) size += JobType.ADAPTER.a(2, value.jobType)
        return size
    }

    override fun a(writer: com.c.a.ab, value: GetPrioRequest) {
        if (value.orgNum != "") com.c.a.w.k.a(writer, 1, value.orgNum)
        if (value.jobType != null) JobType.ADAPTER.a(writer, 2, value.jobType)
        // value.a() is written after both fields here and before them in the reverse writer, so
        // the two paths produce the same order.
        writer.a(value.a())
    }

    override fun a(writer: com.c.a.ae, value: GetPrioRequest) {
        // The reverse writer takes the fields last to first.
        writer.a(value.a())
        if (value.jobType != null) JobType.ADAPTER.a(writer, 2, value.jobType)
        if (value.orgNum != "") com.c.a.w.k.a(writer, 1, value.orgNum)
    }

    override fun a(reader: com.c.a.V): GetPrioRequest {
        var orgNum: String = ""
        var jobType: JobType? = null
        // token is taken before the loop and given back to reader.a(token) after it, which yields
        // the value stored as unknownFields.
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            // A tag of -1 ends the loop, and any tag other than 1 or 2 goes to reader.a(tag). If a
            // tag repeats, the last value read wins, because each read overwrites the variable.
            if (tag == -1) break
            when (tag) {
                1 -> orgNum = com.c.a.w.k.a(reader)
                2 -> jobType = JobType.ADAPTER.a(reader)
                else -> reader.a(tag)
            }
        }
        val unknownFields = reader.a(token)
        return GetPrioRequest(
                orgNum = orgNum,
                jobType = jobType,
                unknownFields = unknownFields
        )
    }

}
