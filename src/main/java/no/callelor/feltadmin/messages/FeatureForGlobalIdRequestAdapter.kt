/*
 * Encodes FeatureForGlobalIdRequest with collection as field 1 and globalId as field 2, skipping
 * empty strings in the size and in both writers. The reader starts from empty strings, so a
 * skipped field reads back as "".
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f_2
import com.c.a.w
import kotlin.reflect.KClass

class FeatureForGlobalIdRequestAdapter(
    fieldEncoding: f_2,
    type: KClass<FeatureForGlobalIdRequest>,
    syntax: ag,
) :
    w<FeatureForGlobalIdRequest>(
        fieldEncoding, type, "type.googleapis.com/main.FeatureForGlobalIdRequest",
        syntax, null, "feltadmin_grpc.proto"
    ) {
    override fun a(value: FeatureForGlobalIdRequest): Int {
        var size = value.a().e()
        if (value.collection != "") size += w.k.a( 1, value.collection)
        if (value.globalId != "") size += w.k.a( 2, value.globalId)
        return size
    }

    override fun a(writer: ab, value: FeatureForGlobalIdRequest) {
        if (value.collection != "") w.k.a( writer,1, value.collection)
        if (value.globalId != "") w.k.a( writer,2, value.globalId)
        writer.a( value.a())
    }

    /**
     * Writes unknown fields first, then field 2 before field 1, mirroring the forward writer for
     * back-to-front output.
     */
    override fun a(reverseWriter: ae, value: FeatureForGlobalIdRequest) {
        reverseWriter.a( value.a())
        if (value.globalId != "") w.k.a( reverseWriter,2, value.globalId)
        if (value.collection != "") w.k.a( reverseWriter,1, value.collection)
    }

    /**
     * A later occurrence of a tag overwrites the earlier one; for example, tag 1 read as "a" and
     * then "b" leaves collection = "b". Any other tag goes to reader.a(tag).
     */
    override fun a(reader: V): FeatureForGlobalIdRequest {
        var collection = ""
        var globalId = ""
        val unknownFields = reader.a()
        while (true) {
            when (val tag = reader.b()) {
                -1 -> break
                1 -> collection = w.k.a(reader)
                2 -> globalId = w.k.a(reader)
                else -> reader.a(tag)
            }
        }
        return FeatureForGlobalIdRequest(
            collection = collection,
            globalId = globalId,
            unknownFields = reader.a(unknownFields)
        )
    }
}
