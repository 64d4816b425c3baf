/*
 * Encodes and decodes PBAlertMessage, with message as field 1 and type as field 2. Sizing, forward
 * writing and reverse writing each skip an empty message and a type of Info, so a default message
 * adds only value.a().e() to the size. Reading starts from the defaults and overwrites them tag by
 * tag, so any absent field keeps its default.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class ProtoAdapterPBAlertMessage internal constructor(
        fieldEncoding: com.c.a.f_2,
        type: KClass<PBAlertMessage>,
        syntax: com.c.a.ag
) : com.c.a.w<PBAlertMessage>(
        fieldEncoding,
        type,
        "type.googleapis.com/main.PBAlertMessage",
        syntax,
        null,
        "feltadmin_grpc.proto"
) {
    override fun a(value: PBAlertMessage): Int {
        var size = value.a().e()
        if (value.message != "") size += com.c.a.w.k.a(1, value.message)
        // Info is skipped because it is also the value the reader starts from, so leaving it out
        // still decodes to Info.
        if (value.type != AlertType.Info) size += AlertType.ADAPTER.a(2, value.type)
        return size
    }

    override fun a(writer: com.c.a.ab, value: PBAlertMessage) {
        if (value.message != "") com.c.a.w.k.a(writer, 1, value.message)
        if (value.type != AlertType.Info) AlertType.ADAPTER.a(writer, 2, value.type)
        // value.a() goes last here and first in the reverse writer.
        writer.a(value.a())
    }

    override fun a(writer: com.c.a.ae, value: PBAlertMessage) {
        // The reverse writer takes the fields last to first.
        writer.a(value.a())
        if (value.type != AlertType.Info) AlertType.ADAPTER.a(writer, 2, value.type)
        if (value.message != "") com.c.a.w.k.a(writer, 1, value.message)
    }

    override fun a(reader: com.c.a.V): PBAlertMessage {
        var message: String = ""
        var type: AlertType = AlertType.Info
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            if (tag == -1) break
            when (tag) {
                1 -> message = com.c.a.w.k.a(reader)
                // When the enum read throws com.c.a.z, type keeps its earlier value, which is Info
                // unless an earlier tag 2 set it. The exception's value is then recorded under tag
                // 2 as a VARINT.
                2 -> try {
                    type = AlertType.ADAPTER.a(reader)
                } catch (e: com.c.a.z) {
                    // An unrecognized enum value is kept as an unknown field.
                    reader.a(tag, com.c.a.f_2.VARINT, e.value.toLong())
                }
                else -> reader.a(tag)
            }
        }
        // unknownFields is taken after the loop, so it follows every reader.a call made during it,
        // including the enum fallback above.
        val unknownFields = reader.a(token)
        return PBAlertMessage(
                message = message,
                type = type,
                unknownFields = unknownFields
        )
    }

}
