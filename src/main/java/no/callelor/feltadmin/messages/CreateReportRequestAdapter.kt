/*
 * Converts CreateReportRequest to and from proto3 wire bytes using tags 1 to 5. Every encoder
 * skips a field left at its default: null for jobId, false for the flags, EndReport for
 * documentType and an empty language. encodedSize and both encode methods must keep the same
 * checks to agree on length. decode starts from those defaults and builds the request once the
 * message ends, so empty input gives a request equal to the default one.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

internal class CreateReportRequestAdapter(
  fieldEncoding: FieldEncoding,
  syntax: Syntax,
) : ProtoAdapter<CreateReportRequest>(
  fieldEncoding,
  CreateReportRequest::class,
  "type.googleapis.com/main.CreateReportRequest",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  public override fun encodedSize(value: CreateReportRequest): Int {
    var size = value.unknownFields.size
    // Unlike the other fields, jobId is tested for null rather than for a default value, so any
    // set JobId is written and decodes back as non-null.
    if (value.jobId != null) size += JobId.ADAPTER.encodedSizeWithTag(1, value.jobId)
    if (value.uploadPDF != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.uploadPDF)
    if (value.returnHTML != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.returnHTML)
    // EndReport is the default, so a request for that type writes no tag 4 at all, and the decoder
    // restores EndReport from its starting value.
    if (value.documentType != DocumentFormat.EndReport) size +=
        DocumentFormat.ADAPTER.encodedSizeWithTag(4, value.documentType)
    if (value.language != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.language)
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: CreateReportRequest): Unit {
    if (value.jobId != null) JobId.ADAPTER.encodeWithTag(writer, 1, value.jobId)
    if (value.uploadPDF != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.uploadPDF)
    if (value.returnHTML != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.returnHTML)
    if (value.documentType != DocumentFormat.EndReport) DocumentFormat.ADAPTER.encodeWithTag(writer, 4,
        value.documentType)
    if (value.language != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.language)
    // Unknown bytes from an earlier decode are appended unchanged after the known fields.
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer needs the fields in descending tag order.
  public override fun encode(writer: ReverseProtoWriter, `value`: CreateReportRequest): Unit {
    // Written first so the reverse writer places them last, giving the same layout as the forward
    // encode.
    writer.writeBytes(value.unknownFields)
    if (value.language != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.language)
    if (value.documentType != DocumentFormat.EndReport) DocumentFormat.ADAPTER.encodeWithTag(writer, 4,
        value.documentType)
    if (value.returnHTML != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.returnHTML)
    if (value.uploadPDF != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.uploadPDF)
    if (value.jobId != null) JobId.ADAPTER.encodeWithTag(writer, 1, value.jobId)
  }

  override fun redact(value: CreateReportRequest): CreateReportRequest = value
  public override fun decode(reader: ProtoReader): CreateReportRequest {
    var jobId: JobId? = null
    var uploadPDF: Boolean = false
    var returnHTML: Boolean = false
    var documentType: DocumentFormat = DocumentFormat.EndReport
    var language: String = ""
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      when (tag) {
        -1 -> break
        // A repeated tag 1 replaces any jobId read before it, just as the other tags do for their
        // fields.
        1 -> jobId = JobId.ADAPTER.decode(reader)
        2 -> uploadPDF = ProtoAdapter.BOOL.decode(reader)
        3 -> returnHTML = ProtoAdapter.BOOL.decode(reader)
        4 ->
        try {
          documentType = DocumentFormat.ADAPTER.decode(reader)
        }
        catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          // A document format number that DocumentFormat has no constant for is saved as a varint
          // unknown field while documentType stays EndReport, so the number is written back on
          // re-encoding.
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        5 -> language = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // Closes the message begun with token and returns the fields collected by readUnknownField and
    // addUnknownField.
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return CreateReportRequest(
      jobId = jobId,
      uploadPDF = uploadPDF,
      returnHTML = returnHTML,
      documentType = documentType,
      language = language,
      unknownFields = unknownFields,
    )
  }
}
