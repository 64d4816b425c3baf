/*
 * Encodes, sizes and decodes PersistHullRequest in proto3 form, with collection as field 1,
 * globalID as field 2 and pbSlimFeatureCut as field 3. A field equal to its default ("" or
 * j.f_2.b) is never written. Adding or renumbering a field means changing the size method, both
 * writers and the read loop together.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class PersistHullRequestAdapter(
    fieldEncoding: com.c.a.f_2,
    kc: KClass<PersistHullRequest>,
    syntax: com.c.a.ag
) : com.c.a.w<PersistHullRequest>(
    fieldEncoding,
    kc,
    "type.googleapis.com/main.PersistHullRequest",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    /**
     * Begins with value.a().e() and adds each non-default field. A request with only globalID set,
     * for example, adds just the field-2 string size.
     */
    override fun a(value: PersistHullRequest): Int {
        var size = value.a().e()
        if (value.collection != "") {
            size += com.c.a.w.k.a(1, value.collection)
        }
        if (value.globalID != "") {
            size += com.c.a.w.k.a(2, value.globalID)
        }
        if (value.pbSlimFeatureCut != j.f_2.b) {
            size += com.c.a.w.j_3.a(3, value.pbSlimFeatureCut)
        }
        return size
    }

    /**
     * Writes fields in ascending number order and appends value.a() last.
     */
    override fun a(writer: com.c.a.ab, value: PersistHullRequest) {
        if (value.collection != "") {
            com.c.a.w.k.a(writer, 1, value.collection)
        }
        if (value.globalID != "") {
            com.c.a.w.k.a(writer, 2, value.globalID)
        }
        if (value.pbSlimFeatureCut != j.f_2.b) {
            com.c.a.w.j_3.a(writer, 3, value.pbSlimFeatureCut)
        }
        writer.a(value.a())
    }

    /**
     * Mirrors the other writer in reverse: value.a() first, then fields 3, 2 and 1 descending.
     */
    override fun a(writer: com.c.a.ae, value: PersistHullRequest) {
        writer.a(value.a())
        if (value.pbSlimFeatureCut != j.f_2.b) {
            com.c.a.w.j_3.a(writer, 3, value.pbSlimFeatureCut)
        }
        if (value.globalID != "") {
            com.c.a.w.k.a(writer, 2, value.globalID)
        }
        if (value.collection != "") {
            com.c.a.w.k.a(writer, 1, value.collection)
        }
    }

    /**
     * Starts every field at its default, so an empty input yields a request with empty strings and
     * j.f_2.b. A duplicated tag keeps its last value, and unknown tags go to reader.a(tag).
     */
    override fun a(reader: com.c.a.V): PersistHullRequest {
        var collection = ""
        var globalID = ""
        var pbSlimFeatureCut: j.f_2 = j.f_2.b
        val unknownFields = reader.a()
        while (true) {
            when (val tag = reader.b()) {
                -1 -> break
                1 -> collection = com.c.a.w.k.a(reader)
                2 -> globalID = com.c.a.w.k.a(reader)
                3 -> pbSlimFeatureCut = com.c.a.w.j_3.a(reader)
                else -> reader.a(tag)
            }
        }
        return PersistHullRequest(
            collection = collection,
            globalID = globalID,
            pbSlimFeatureCut = pbSlimFeatureCut,
            unknownFields = reader.a(unknownFields)
        )
    }
}
