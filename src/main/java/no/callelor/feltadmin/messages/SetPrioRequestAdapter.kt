/*
 * Converts SetPrioRequest to and from protobuf wire data, with orgNum as field 1, the repeated
 * jobs list as field 2 and jobType as field 3. The size method, both write methods and the read
 * method must use the same field numbers. They must also agree on what counts as empty: empty
 * values are skipped on write, and the reader's starting values put them back.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass

class SetPrioRequestAdapter(
  fieldEncoding: com.c.a.f_2,
  type: KClass<SetPrioRequest>,
  syntax: com.c.a.ag
) : com.c.a.w<SetPrioRequest>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.SetPrioRequest",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  /**
   * An empty orgNum and a null jobType add nothing. jobs is always passed to the list form of
   * ConfigEntry.ADAPTER, even when the list is empty.
   */
  override fun a(`value`: SetPrioRequest): Int {
    var size = `value`.a().e()
    if (`value`.orgNum != "") size += com.c.a.w.k.a(1, `value`.orgNum)
    size += ConfigEntry.ADAPTER.h().a(2, `value`.jobs)
    if (`value`.jobType != null) size += JobType.ADAPTER.a(3, `value`.jobType)
    return size
  }

  override fun a(writer: com.c.a.ab, `value`: SetPrioRequest) {
    if (`value`.orgNum != "") com.c.a.w.k.a(writer, 1, `value`.orgNum)
    ConfigEntry.ADAPTER.h().a(writer, 2, `value`.jobs)
    if (`value`.jobType != null) JobType.ADAPTER.a(writer, 3, `value`.jobType)
    writer.a(`value`.a())
  }

  /**
   * Writes the same fields as the method above, but in exactly reverse order, starting with
   * value.a(). Keep both sequences in step when adding a field.
   */
  override fun a(writer: com.c.a.ae, `value`: SetPrioRequest) {
    writer.a(`value`.a())
    if (`value`.jobType != null) JobType.ADAPTER.a(writer, 3, `value`.jobType)
    ConfigEntry.ADAPTER.h().a(writer, 2, `value`.jobs)
    if (`value`.orgNum != "") com.c.a.w.k.a(writer, 1, `value`.orgNum)
  }

  /**
   * Each occurrence of field 2 appends one ConfigEntry, so the input order of jobs is kept. If
   * field 1 or field 3 appears more than once, only the last one read is kept. Reading ends when
   * reader.b() returns -1.
   */
  override fun a(reader: com.c.a.V): SetPrioRequest {
    var orgNum: String = ""
    val jobs = mutableListOf<ConfigEntry>()
    var jobType: JobType? = null
    val unknownFields = reader.a()
    var tag = reader.b()
    while (tag != -1) {
      when (tag) {
        1 -> orgNum = com.c.a.w.k.a(reader)
        2 -> jobs.add(ConfigEntry.ADAPTER.a(reader))
        3 -> jobType = JobType.ADAPTER.a(reader)
        else -> reader.a(tag)
      }
      tag = reader.b()
    }
    return SetPrioRequest(
      orgNum = orgNum,
      jobs = jobs,
      jobType = jobType,
      unknownFields = reader.a(unknownFields)
    )
  }
}
