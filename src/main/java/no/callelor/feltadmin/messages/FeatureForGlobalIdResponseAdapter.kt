/*
 * Encodes FeatureForGlobalIdResponse with pbSlimFeature as field 1 and failure as field 2. Field 1
 * is skipped when it equals j.f_2.b, and field 2 when it is empty. The reader starts from those
 * same values, so skipped fields come back as the constructor defaults.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f_2
import com.c.a.w
import kotlin.reflect.KClass

class FeatureForGlobalIdResponseAdapter(
    fieldEncoding: f_2,
    type: KClass<FeatureForGlobalIdResponse>,
    syntax: ag,
) :
    w<FeatureForGlobalIdResponse>(
        fieldEncoding, type, "type.googleapis.com/main.FeatureForGlobalIdResponse",
        syntax, null, "feltadmin_grpc.proto"
    ) {
    /**
     * These skip tests must match both writers exactly, or the reported size will not match the
     * bytes emitted.
     */
    override fun a(value: FeatureForGlobalIdResponse): Int {
        var size = value.a().e()
        if (value.pbSlimFeature != j.f_2.b) size += w.j_3.a( 1, value.pbSlimFeature)
        if (value.failure != "") size += w.k.a( 2, value.failure)
        return size
    }

    override fun a(writer: ab, value: FeatureForGlobalIdResponse) {
        if (value.pbSlimFeature != j.f_2.b) w.j_3.a( writer,1, value.pbSlimFeature)
        if (value.failure != "") w.k.a( writer,2, value.failure)
        writer.a( value.a())
    }

    override fun a(reverseWriter: ae, value: FeatureForGlobalIdResponse) {
        reverseWriter.a( value.a())
        if (value.failure != "") w.k.a( reverseWriter,2, value.failure)
        if (value.pbSlimFeature != j.f_2.b) w.j_3.a( reverseWriter,1, value.pbSlimFeature)
    }

    /**
     * A later tag 1 or 2 replaces the earlier value. Tags beyond 2 are handed to reader.a(tag),
     * and reader.a(unknownFields) runs only after -1 ends the loop.
     */
    override fun a(reader: V): FeatureForGlobalIdResponse {
        var pbSlimFeature: j.f_2 = j.f_2.b
        var failure = ""
        val unknownFields = reader.a()
        while (true) {
            when (val tag = reader.b()) {
                -1 -> break
                1 -> pbSlimFeature = w.j_3.a(reader)
                2 -> failure = w.k.a(reader)
                else -> reader.a(tag)
            }
        }
        return FeatureForGlobalIdResponse(
            pbSlimFeature = pbSlimFeature,
            failure = failure,
            unknownFields = reader.a(unknownFields)
        )
    }
}
