/*
 * Converts ChildFeature to and from the protobuf wire form of main.ChildFeature. One method
 * computes the encoded size, two write the fields (forward and in mirrored order), and one reads
 * them back. Every writer skips a field that holds its proto3 default (null, empty string, f_2.b,
 * false). The reader starts from those same defaults, so an omitted field reads back unchanged.
 */
package no.callelor.feltadmin.messages

import j.f_2
import kotlin.reflect.KClass

class ChildFeatureAdapter internal constructor(
  fieldEncoding: com.c.a.f_2,
  type: KClass<ChildFeature>,
  syntax: com.c.a.ag
) : com.c.a.w<ChildFeature>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.ChildFeature",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  override fun a(value: ChildFeature): Int {
    // The size starts from value.a().e() and adds each field under the same condition the writers
    // use. If those conditions drift apart, the computed size no longer matches the bytes written.
    var size = value.a().e()
    if (value.jobId != null) size += JobId.ADAPTER.a(1, value.jobId)
    if (value.globalId != "") size += com.c.a.w.k.a(2, value.globalId)
    if (value.title != "") size += com.c.a.w.k.a(3, value.title)
    if (value.anyGeometryJSON != f_2.b) size += com.c.a.w.j_3.a(4,
        value.anyGeometryJSON)
    if (value.isDone != false) size += com.c.a.w.b.a(5, value.isDone)
    return size
  }

  override fun a(writer: com.c.a.ab, value: ChildFeature) {
    if (value.jobId != null) JobId.ADAPTER.a(writer, 1, value.jobId)
    if (value.globalId != "") com.c.a.w.k.a(writer, 2, value.globalId)
    if (value.title != "") com.c.a.w.k.a(writer, 3, value.title)
    if (value.anyGeometryJSON != f_2.b) com.c.a.w.j_3.a(writer, 4,
        value.anyGeometryJSON)
    if (value.isDone != false) com.c.a.w.b.a(writer, 5, value.isDone)
    writer.a(value.a())
  }

  override fun a(writer: com.c.a.ae, value: ChildFeature) {
    // This writer emits value.a() first and then fields 5 down to 1, the exact reverse of the
    // other writer.
    writer.a(value.a())
    if (value.isDone != false) com.c.a.w.b.a(writer, 5, value.isDone)
    if (value.anyGeometryJSON != f_2.b) com.c.a.w.j_3.a(writer, 4,
        value.anyGeometryJSON)
    if (value.title != "") com.c.a.w.k.a(writer, 3, value.title)
    if (value.globalId != "") com.c.a.w.k.a(writer, 2, value.globalId)
    if (value.jobId != null) JobId.ADAPTER.a(writer, 1, value.jobId)
  }

  override fun a(reader: com.c.a.V): ChildFeature {
    var jobId: JobId? = null
    var globalId = ""
    var title = ""
    var anyGeometryJSON = f_2.b
    var isDone = false
    val token = reader.a()
    while (true) {
      // A repeated tag overwrites the earlier value; for example, two title fields keep the
      // second. Tags other than 1 to 5 go to reader.a(tag), and reader.a(token) supplies the
      // result's unknownFields.
      when (val tag = reader.b()) {
        -1 -> break
        1 -> jobId = JobId.ADAPTER.a(reader)
        2 -> globalId = com.c.a.w.k.a(reader)
        3 -> title = com.c.a.w.k.a(reader)
        4 -> anyGeometryJSON = com.c.a.w.j_3.a(reader)
        5 -> isDone = com.c.a.w.b.a(reader)
        else -> reader.a(tag)
      }
    }
    return ChildFeature(
        jobId = jobId,
        globalId = globalId,
        title = title,
        anyGeometryJSON = anyGeometryJSON,
        isDone = isDone,
        unknownFields = reader.a(token)
    )
  }
}
