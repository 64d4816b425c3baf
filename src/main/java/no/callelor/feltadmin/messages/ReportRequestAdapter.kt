/*
 * Serialises ReportRequest, writing jobId as a nested ConfigEntry under tag 1 and documentType as
 * an enum under tag 4. Fields at their defaults, a null jobId or DocumentFormat.EndReport, are
 * left out. decode restores those same defaults when the tags are absent, so a round trip gives an
 * equal message.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ReportRequestAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    `type`: KClass<ReportRequest>,
    syntax: Syntax
) : ProtoAdapter<ReportRequest>(
    fieldEncoding,
    `type`,
    "type.googleapis.com/main.ReportRequest",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    override fun encodedSize(value: ReportRequest): Int {
      var size = value.unknownFields.size
      if (value.jobId != null) size += ConfigEntry.ADAPTER.encodedSizeWithTag(1, value.jobId)
      // EndReport is treated as the default and never reaches the wire, and the same test guards
      // both encoders so the size stays in step with the bytes written.
      if (value.documentType != DocumentFormat.EndReport) {size += DocumentFormat.ADAPTER.encodedSizeWithTag(4, value.documentType)}
      return size
    }

    override fun encode(writer: ProtoWriter, value: ReportRequest) {
      if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
      if (value.documentType != DocumentFormat.EndReport) {DocumentFormat.ADAPTER.encodeWithTag(writer, 4, value.documentType)}
      writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: ReportRequest) {
      writer.writeBytes(value.unknownFields)
      if (value.documentType != DocumentFormat.EndReport) {DocumentFormat.ADAPTER.encodeWithTag(writer, 4, value.documentType)}
      if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
    }

    override fun redact(value: ReportRequest): ReportRequest = value
    override fun decode(reader: ProtoReader): ReportRequest {
      var jobId: ConfigEntry? = null
      var documentType: DocumentFormat = DocumentFormat.EndReport
      // Any tag other than 1 and 4, including 2 and 3, is stored as unknown bytes and written back
      // out unchanged.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          1 -> jobId = ConfigEntry.ADAPTER.decode(reader)
          4 -> try {
            documentType = DocumentFormat.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            // An enum number with no matching constant leaves documentType at its previous value.
            // The raw number is kept as an unknown varint, so re-encoding still carries it.
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          else -> reader.readUnknownField(tag)
        }
      }
      return ReportRequest(
        jobId = jobId,
        documentType = documentType,
        unknownFields = unknownFields
      )
    }
}
