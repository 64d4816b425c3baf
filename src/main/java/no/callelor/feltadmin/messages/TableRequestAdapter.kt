/*
 * Encodes and decodes TableRequest as a proto3 message with four fields: jobId (1), pageType (2),
 * sinceUnixSeconds (3) and searchQuery (4). The size method, the two writers and the reader share
 * one rule. A field that holds its default is left off the wire, and the reader puts that default
 * back when the tag never appears. The size method and both writers must therefore keep the same
 * skip conditions.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f_2
import com.c.a.w
import com.c.a.z
import kotlin.reflect.KClass

class TableRequestAdapter(
  fieldEncoding: f_2,
  `type`: KClass<TableRequest>,
  syntax: ag
) : w<TableRequest>(
  fieldEncoding, 
  `type`, 
  "type.googleapis.com/main.TableRequest",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  // Encoded size of the message
  override fun a(value: TableRequest): Int {
    var size = value.a().e()
    if (value.jobId != null) size += ConfigEntry.ADAPTER.a(1, value.jobId)
    if (value.pageType != StorageType.SilviCultureJobs) size += StorageType.ADAPTER.a(2, value.pageType)
    // equals is called on the Double rather than using ==, so -0.0 and NaN do not match 0.0 and
    // are counted and written; only an exact 0.0 is skipped.
    if (!value.sinceUnixSeconds.equals(0.0)) size += w.i.a(3, value.sinceUnixSeconds)
    if (value.searchQuery != "") size += w.k.a(4, value.searchQuery)
    return size
  }

  // Writes the fields first to last
  override fun a(writer: ab, value: TableRequest) {
    if (value.jobId != null) ConfigEntry.ADAPTER.a(writer, 1, value.jobId)
    if (value.pageType != StorageType.SilviCultureJobs) StorageType.ADAPTER.a(writer, 2, value.pageType)
    if (!value.sinceUnixSeconds.equals(0.0)) w.i.a(writer, 3, value.sinceUnixSeconds)
    if (value.searchQuery != "") w.k.a(writer, 4, value.searchQuery)
    writer.a(value.a())
  }

  // Writes the fields last to first
  override fun a(writer: ae, value: TableRequest) {
    // Here a() is written first, while the forward writer writes it last; each path must stay the
    // exact mirror of the other, with the same skip tests.
    writer.a(value.a())
    if (value.searchQuery != "") w.k.a(writer, 4, value.searchQuery)
    if (!value.sinceUnixSeconds.equals(0.0)) w.i.a(writer, 3, value.sinceUnixSeconds)
    if (value.pageType != StorageType.SilviCultureJobs) StorageType.ADAPTER.a(writer, 2, value.pageType)
    if (value.jobId != null) ConfigEntry.ADAPTER.a(writer, 1, value.jobId)
  }

  // Reads a message
  override fun a(reader: V): TableRequest {
    var jobId: ConfigEntry? = null
    var pageType: StorageType = StorageType.SilviCultureJobs
    var sinceUnixSeconds = 0.0
    var searchQuery = ""
    val unknownFields = reader.a()
    while (true) {
      // A repeated tag overwrites the earlier value, so the last occurrence wins; -1 ends the
      // loop, and tags outside 1 to 4 go to reader.a(tag).
      when (val tag = reader.b()) {
        -1 -> break
        1 -> jobId = ConfigEntry.ADAPTER.a(reader)
        2 -> 
          try {
            pageType = StorageType.ADAPTER.a(reader)
          } catch (e: z) {
            reader.a(tag, f_2.VARINT, e.value.toLong())
          }
        3 -> sinceUnixSeconds = w.i.a(reader)
        4 -> searchQuery = w.k.a(reader)
        else -> reader.a(tag)
      }
    }
    return TableRequest(
      jobId = jobId,
      pageType = pageType!!,
      sinceUnixSeconds = sinceUnixSeconds!!,
      searchQuery = searchQuery!!,
      unknownFields = reader.a(unknownFields)
    )
  }
}
