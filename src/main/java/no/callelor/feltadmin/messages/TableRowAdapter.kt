/*
 * Encodes and decodes JobRow as proto3 fields 1 to 4: a repeated list of JobProperty cells, the
 * geometry value through w.j_3, and optional TableRowExtent and ConfigEntry messages. The size
 * method and both writers share one set of skip rules. The reader starts from the same defaults
 * that the JobRow constructor uses.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f_2
import com.c.a.w
import kotlin.reflect.KClass

class TableRowAdapter(
  fieldEncoding: f_2,
  `type`: KClass<JobRow>,
  syntax: ag
) : w<JobRow>(
  fieldEncoding, 
  `type`, 
  "type.googleapis.com/main.TableRow",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  // Encoded size of the message
  override fun a(value: JobRow): Int {
    var size = value.a().e()
    size += JobProperty.ADAPTER.h().a(1, value.cells)
    // Field 2 is left out only when it equals j.f_2.b, the constructor's default, so the reader
    // restores that same value when tag 2 is missing.
    if (value.anyGeometriesJSON != j.f_2.b) size += w.j_3.a(2, value.anyGeometriesJSON)
    if (value.extent != null) size += TableRowExtent.ADAPTER.a(3, value.extent)
    if (value.jobId != null) size += ConfigEntry.ADAPTER.a(4, value.jobId)
    return size
  }

  // Writes the fields first to last
  override fun a(writer: ab, value: JobRow) {
    JobProperty.ADAPTER.h().a(writer, 1, value.cells)
    if (value.anyGeometriesJSON != j.f_2.b) w.j_3.a(writer, 2, value.anyGeometriesJSON)
    if (value.extent != null) TableRowExtent.ADAPTER.a(writer, 3, value.extent)
    if (value.jobId != null) ConfigEntry.ADAPTER.a(writer, 4, value.jobId)
    writer.a(value.a())
  }

  // Writes the fields last to first
  override fun a(writer: ae, value: JobRow) {
    // Order is 4, 3, 2, 1 after a(), mirroring the forward writer; the skip tests must match it
    // and the size method exactly.
    writer.a(value.a())
    if (value.jobId != null) ConfigEntry.ADAPTER.a(writer, 4, value.jobId)
    if (value.extent != null) TableRowExtent.ADAPTER.a(writer, 3, value.extent)
    if (value.anyGeometriesJSON != j.f_2.b) w.j_3.a(writer, 2, value.anyGeometriesJSON)
    JobProperty.ADAPTER.h().a(writer, 1, value.cells)
  }

  // Reads a message
  override fun a(reader: V): JobRow {
    val cells = mutableListOf<JobProperty>()
    var anyGeometriesJSON: j.f_2 = j.f_2.b
    var extent: TableRowExtent? = null
    var jobId: ConfigEntry? = null
    val unknownFields = reader.a()
    while (true) {
      // Cells accumulate in wire order; for tags 2 to 4 the last value read is kept, and -1 ends
      // the loop.
      when (val tag = reader.b()) {
        -1 -> break
        1 -> cells.add(JobProperty.ADAPTER.a(reader))
        2 -> anyGeometriesJSON = w.j_3.a(reader)
        3 -> extent = TableRowExtent.ADAPTER.a(reader)
        4 -> jobId = ConfigEntry.ADAPTER.a(reader)
        else -> reader.a(tag)
      }
    }
    return JobRow(
      cells = cells!!,
      anyGeometriesJSON = anyGeometriesJSON!!,
      extent = extent,
      jobId = jobId,
      unknownFields = reader.a(unknownFields)
    )
  }
}
