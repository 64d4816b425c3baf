/*
 * Encodes and decodes Extent values, with ready as field 1 and building as field 2, registered
 * under the type name main.TableSearchIndexStatus. Each flag is written only when it is true, so
 * an all-false Extent adds nothing beyond value.a(). The reader starts both flags at false to
 * restore them.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class TableSearchIndexStatusAdapter(
  fieldEncoding: com.c.a.f_2,
  type: KClass<Extent>,
  syntax: com.c.a.ag
) : com.c.a.w<Extent>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.TableSearchIndexStatus",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  override fun a(`value`: Extent): Int {
    var size = `value`.a().e()
    if (`value`.ready != false) size += com.c.a.w.b.a(1, `value`.ready)
    if (`value`.building != false) size += com.c.a.w.b.a(2, `value`.building)
    return size
  }

  override fun a(writer: com.c.a.ab, `value`: Extent) {
    if (`value`.ready != false) com.c.a.w.b.a(writer, 1, `value`.ready)
    if (`value`.building != false) com.c.a.w.b.a(writer, 2, `value`.building)
    writer.a(`value`.a())
  }

  /**
   * Writes the same fields as the method above in reverse order, after value.a(). Keep the two
   * orders matching.
   */
  override fun a(writer: com.c.a.ae, `value`: Extent) {
    writer.a(`value`.a())
    if (`value`.building != false) com.c.a.w.b.a(writer, 2, `value`.building)
    if (`value`.ready != false) com.c.a.w.b.a(writer, 1, `value`.ready)
  }

  /**
   * Reads until reader.b() returns -1. A flag that appears more than once keeps its last value,
   * and other tags go to reader.a(tag).
   */
  override fun a(reader: com.c.a.V): Extent {
    var ready: Boolean = false
    var building: Boolean = false
    val unknownFields = reader.a()
    var tag = reader.b()
    while (tag != -1) {
      when (tag) {
        1 -> ready = com.c.a.w.b.a(reader)
        2 -> building = com.c.a.w.b.a(reader)
        else -> reader.a(tag)
      }
      tag = reader.b()
    }
    return Extent(
      ready = ready,
      building = building,
      unknownFields = reader.a(unknownFields)
    )
  }
}
