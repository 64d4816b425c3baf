/*
 * Encodes, sizes and decodes PersistFeatureRequest in proto3 form, with featureCollection as field
 * 1 and pbSlimFeature as field 2. Either field is left out when it equals its constructor default.
 * The size method, both writers and the read loop must use the same field numbers and skip
 * conditions, or the computed size will not match the bytes written.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class PersistFeatureRequestAdapter(
    fieldEncoding: com.c.a.f_2,
    kc: KClass<PersistFeatureRequest>,
    syntax: com.c.a.ag
) : com.c.a.w<PersistFeatureRequest>(
    fieldEncoding,
    kc,
    "type.googleapis.com/main.PersistFeatureRequest",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    /**
     * Starts from value.a().e() and adds the encoded size of each non-default field. If both
     * fields hold defaults, the result is value.a().e() alone.
     */
    override fun a(value: PersistFeatureRequest): Int {
        var size = value.a().e()
        if (value.featureCollection != "") {
            size += com.c.a.w.k.a(1, value.featureCollection)
        }
        if (value.pbSlimFeature != j.f_2.b) {
            size += com.c.a.w.j_3.a(2, value.pbSlimFeature)
        }
        return size
    }

    override fun a(writer: com.c.a.ab, value: PersistFeatureRequest) {
        if (value.featureCollection != "") {
            com.c.a.w.k.a(writer, 1, value.featureCollection)
        }
        if (value.pbSlimFeature != j.f_2.b) {
            com.c.a.w.j_3.a(writer, 2, value.pbSlimFeature)
        }
        writer.a(value.a())
    }

    /**
     * Emits the same items as the other writer in reverse order: value.a() first, then field 2,
     * then field 1.
     */
    override fun a(writer: com.c.a.ae, value: PersistFeatureRequest) {
        writer.a(value.a())
        if (value.pbSlimFeature != j.f_2.b) {
            com.c.a.w.j_3.a(writer, 2, value.pbSlimFeature)
        }
        if (value.featureCollection != "") {
            com.c.a.w.k.a(writer, 1, value.featureCollection)
        }
    }

    /**
     * Fields absent from the input keep their defaults, a repeated tag overwrites the earlier
     * value, and tag -1 ends the loop. Every other tag goes to reader.a(tag), so unrecognised
     * fields do not stop decoding.
     */
    override fun a(reader: com.c.a.V): PersistFeatureRequest {
        var featureCollection = ""
        var pbSlimFeature: j.f_2 = j.f_2.b
        val unknownFields = reader.a()
        while (true) {
            when (val tag = reader.b()) {
                -1 -> break
                1 -> featureCollection = com.c.a.w.k.a(reader)
                2 -> pbSlimFeature = com.c.a.w.j_3.a(reader)
                else -> reader.a(tag)
            }
        }
        return PersistFeatureRequest(
            featureCollection = featureCollection,
            pbSlimFeature = pbSlimFeature,
            unknownFields = reader.a(unknownFields)
        )
    }
}
