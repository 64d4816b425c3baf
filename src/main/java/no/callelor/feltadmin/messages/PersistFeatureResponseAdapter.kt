/*
 * Encodes, sizes and decodes PersistFeatureResponse in proto3 form. Unlike the request,
 * updatedPbSlimFeature is field 1 and the failure string is field 2. A field is skipped whenever
 * it equals its default, so a message with no failure text sends no field 2. The size method, both
 * writers and the reader must stay in step field for field.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class PersistFeatureResponseAdapter(
    fieldEncoding: com.c.a.f_2,
    kc: KClass<PersistFeatureResponse>,
    syntax: com.c.a.ag
) : com.c.a.w<PersistFeatureResponse>(
    fieldEncoding,
    kc,
    "type.googleapis.com/main.PersistFeatureResponse",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    /**
     * Adds the size of each non-default field to value.a().e(), using the same skip tests as both
     * writers.
     */
    override fun a(value: PersistFeatureResponse): Int {
        var size = value.a().e()
        if (value.updatedPbSlimFeature != j.f_2.b) {
            size += com.c.a.w.j_3.a(1, value.updatedPbSlimFeature)
        }
        if (value.failure != "") {
            size += com.c.a.w.k.a(2, value.failure)
        }
        return size
    }

    override fun a(writer: com.c.a.ab, value: PersistFeatureResponse) {
        if (value.updatedPbSlimFeature != j.f_2.b) {
            com.c.a.w.j_3.a(writer, 1, value.updatedPbSlimFeature)
        }
        if (value.failure != "") {
            com.c.a.w.k.a(writer, 2, value.failure)
        }
        writer.a(value.a())
    }

    /**
     * Writes value.a() first, then field 2 and then field 1, the reverse of the other writer's
     * order.
     */
    override fun a(writer: com.c.a.ae, value: PersistFeatureResponse) {
        writer.a(value.a())
        if (value.failure != "") {
            com.c.a.w.k.a(writer, 2, value.failure)
        }
        if (value.updatedPbSlimFeature != j.f_2.b) {
            com.c.a.w.j_3.a(writer, 1, value.updatedPbSlimFeature)
        }
    }

    /**
     * Unset fields keep the defaults "" and j.f_2.b, and the last occurrence of a tag wins. Tag -1
     * stops the loop, and unrecognised tags are handed to reader.a(tag).
     */
    override fun a(reader: com.c.a.V): PersistFeatureResponse {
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
        return PersistFeatureResponse(
            updatedPbSlimFeature = updatedPbSlimFeature,
            failure = failure,
            unknownFields = reader.a(unknownFields)
        )
    }
}
