/*
 * Encodes, sizes and decodes PersistHullResponse in proto3 form, with updatedPbSlimFeature as
 * field 1 and failure as field 2. Default-valued fields are skipped, so a reply with no failure
 * text carries only field 1 and value.a(). The size method must count exactly what the writers
 * emit.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class PersistHullResponseAdapter(
    fieldEncoding: com.c.a.f_2,
    kc: KClass<PersistHullResponse>,
    syntax: com.c.a.ag
) : com.c.a.w<PersistHullResponse>(
    fieldEncoding,
    kc,
    "type.googleapis.com/main.PersistHullResponse",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    /**
     * value.a().e() plus the size of each field that differs from its default.
     */
    override fun a(value: PersistHullResponse): Int {
        var size = value.a().e()
        if (value.updatedPbSlimFeature != j.f_2.b) {
            size += com.c.a.w.j_3.a(1, value.updatedPbSlimFeature)
        }
        if (value.failure != "") {
            size += com.c.a.w.k.a(2, value.failure)
        }
        return size
    }

    override fun a(writer: com.c.a.ab, value: PersistHullResponse) {
        if (value.updatedPbSlimFeature != j.f_2.b) {
            com.c.a.w.j_3.a(writer, 1, value.updatedPbSlimFeature)
        }
        if (value.failure != "") {
            com.c.a.w.k.a(writer, 2, value.failure)
        }
        writer.a(value.a())
    }

    /**
     * Emits value.a() first and the fields in descending number order, the reverse of the other
     * writer.
     */
    override fun a(writer: com.c.a.ae, value: PersistHullResponse) {
        writer.a(value.a())
        if (value.failure != "") {
            com.c.a.w.k.a(writer, 2, value.failure)
        }
        if (value.updatedPbSlimFeature != j.f_2.b) {
            com.c.a.w.j_3.a(writer, 1, value.updatedPbSlimFeature)
        }
    }

    /**
     * Missing fields stay at their defaults, a later duplicate tag replaces an earlier one, -1
     * ends reading, and other tags go to reader.a(tag).
     */
    override fun a(reader: com.c.a.V): PersistHullResponse {
        var updatedPbSlimFeature: j.f_2 = j.f_2.b
        var failure = ""
        val unknownFields = reader.a()
        while (true) {
            when (val tag = reader.b()) {
                -1 -> break
                1 -> updatedPbSlimFeature = com.c.a.w.j_3.a(reader)
                2 -> failure = com.c.a.w.k.a(reader)
                else -> reader.a(tag)
            }
        }
        return PersistHullResponse(
            updatedPbSlimFeature = updatedPbSlimFeature,
            failure = failure,
            unknownFields = reader.a(unknownFields)
        )
    }
}
