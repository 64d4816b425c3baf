/*
 * Encodes and decodes JobRow as proto3 fields 1 to 4: a repeated list of JobProperty cells, the
 * geometry value through ProtoAdapter.BYTES, and optional TableRowExtent and ConfigEntry messages. The size
 * method and both writers share one set of skip rules. The reader starts from the same defaults
 * that the JobRow constructor uses.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import kotlin.reflect.KClass
import okio.ByteString

class TableRowAdapter(
  fieldEncoding: FieldEncoding,
  `type`: KClass<JobRow>,
  syntax: Syntax
) : ProtoAdapter<JobRow>(
  fieldEncoding, 
  `type`, 
  "type.googleapis.com/main.TableRow",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  // Encoded size of the message
  override fun encodedSize(value: JobRow): Int {
    var size = value.unknownFields.size
    size += JobProperty.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cells)
    // Field 2 is left out only when it equals ByteString.EMPTY, the constructor's default, so the reader
    // restores that same value when tag 2 is missing.
    if (value.anyGeometriesJSON != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.anyGeometriesJSON)
    if (value.extent != null) size += TableRowExtent.ADAPTER.encodedSizeWithTag(3, value.extent)
    if (value.jobId != null) size += ConfigEntry.ADAPTER.encodedSizeWithTag(4, value.jobId)
    return size
  }

  // Writes the fields first to last
  override fun encode(writer: ProtoWriter, value: JobRow) {
    JobProperty.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cells)
    if (value.anyGeometriesJSON != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.anyGeometriesJSON)
    if (value.extent != null) TableRowExtent.ADAPTER.encodeWithTag(writer, 3, value.extent)
    if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 4, value.jobId)
    writer.writeBytes(value.unknownFields)
  }

  // Writes the fields last to first
  override fun encode(writer: ReverseProtoWriter, value: JobRow) {
    // Order is 4, 3, 2, 1 after unknownFields, mirroring the forward writer; the skip tests must match it
    // and the size method exactly.
    writer.writeBytes(value.unknownFields)
    if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 4, value.jobId)
    if (value.extent != null) TableRowExtent.ADAPTER.encodeWithTag(writer, 3, value.extent)
    if (value.anyGeometriesJSON != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.anyGeometriesJSON)
    JobProperty.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cells)
  }

  // Reads a message
  override fun redact(value: JobRow): JobRow = value
  override fun decode(reader: ProtoReader): JobRow {
    val cells = mutableListOf<JobProperty>()
    var anyGeometriesJSON: ByteString = ByteString.EMPTY
    var extent: TableRowExtent? = null
    var jobId: ConfigEntry? = null
    val unknownFields = reader.beginMessage()
    while (true) {
      // Cells accumulate in wire order; for tags 2 to 4 the last value read is kept, and -1 ends
      // the loop.
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> cells.add(JobProperty.ADAPTER.decode(reader))
        2 -> anyGeometriesJSON = ProtoAdapter.BYTES.decode(reader)
        3 -> extent = TableRowExtent.ADAPTER.decode(reader)
        4 -> jobId = ConfigEntry.ADAPTER.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return JobRow(
      cells = cells!!,
      anyGeometriesJSON = anyGeometriesJSON!!,
      extent = extent,
      jobId = jobId,
      unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
    )
  }
}
