/*
 * Encodes and decodes TableRequest as a proto3 message with four fields: jobId (1), pageType (2),
 * sinceUnixSeconds (3) and searchQuery (4). The size method, the two writers and the reader share
 * one rule. A field that holds its default is left off the wire, and the reader puts that default
 * back when the tag never appears. The size method and both writers must therefore keep the same
 * skip conditions.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import kotlin.reflect.KClass

class TableRequestAdapter(
  fieldEncoding: FieldEncoding,
  `type`: KClass<TableRequest>,
  syntax: Syntax
) : ProtoAdapter<TableRequest>(
  fieldEncoding, 
  `type`, 
  "type.googleapis.com/main.TableRequest",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  // Encoded size of the message
  override fun encodedSize(value: TableRequest): Int {
    var size = value.unknownFields.size
    if (value.jobId != null) size += ConfigEntry.ADAPTER.encodedSizeWithTag(1, value.jobId)
    if (value.pageType != StorageType.SilviCultureJobs) size += StorageType.ADAPTER.encodedSizeWithTag(2, value.pageType)
    // equals is called on the Double rather than using ==, so -0.0 and NaN do not match 0.0 and
    // are counted and written; only an exact 0.0 is skipped.
    if (!value.sinceUnixSeconds.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.sinceUnixSeconds)
    if (value.searchQuery != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.searchQuery)
    return size
  }

  // Writes the fields first to last
  override fun encode(writer: ProtoWriter, value: TableRequest) {
    if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
    if (value.pageType != StorageType.SilviCultureJobs) StorageType.ADAPTER.encodeWithTag(writer, 2, value.pageType)
    if (!value.sinceUnixSeconds.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.sinceUnixSeconds)
    if (value.searchQuery != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.searchQuery)
    writer.writeBytes(value.unknownFields)
  }

  // Writes the fields last to first
  override fun encode(writer: ReverseProtoWriter, value: TableRequest) {
    // Here unknownFields is written first, while the forward writer writes it last; each path must stay the
    // exact mirror of the other, with the same skip tests.
    writer.writeBytes(value.unknownFields)
    if (value.searchQuery != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.searchQuery)
    if (!value.sinceUnixSeconds.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.sinceUnixSeconds)
    if (value.pageType != StorageType.SilviCultureJobs) StorageType.ADAPTER.encodeWithTag(writer, 2, value.pageType)
    if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
  }

  // Reads a message
  override fun redact(value: TableRequest): TableRequest = value
  override fun decode(reader: ProtoReader): TableRequest {
    var jobId: ConfigEntry? = null
    var pageType: StorageType = StorageType.SilviCultureJobs
    var sinceUnixSeconds = 0.0
    var searchQuery = ""
    val unknownFields = reader.beginMessage()
    while (true) {
      // A repeated tag overwrites the earlier value, so the last occurrence wins; -1 ends the
      // loop, and tags outside 1 to 4 go to reader.readUnknownField(tag).
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> jobId = ConfigEntry.ADAPTER.decode(reader)
        2 -> 
          try {
            pageType = StorageType.ADAPTER.decode(reader)
          } catch (e: EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
        3 -> sinceUnixSeconds = ProtoAdapter.DOUBLE.decode(reader)
        4 -> searchQuery = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return TableRequest(
      jobId = jobId,
      pageType = pageType!!,
      sinceUnixSeconds = sinceUnixSeconds!!,
      searchQuery = searchQuery!!,
      unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
    )
  }
}
