/*
 * Converts ChildFeature to and from the protobuf wire form of main.ChildFeature. One method
 * computes the encoded size, two write the fields (forward and in mirrored order), and one reads
 * them back. Every writer skips a field that holds its proto3 default (null, empty string, ByteString.EMPTY,
 * false). The reader starts from those same defaults, so an omitted field reads back unchanged.
 */
package no.callelor.feltadmin.messages

import okio.ByteString
import kotlin.reflect.KClass
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class ChildFeatureAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  type: KClass<ChildFeature>,
  syntax: Syntax
) : ProtoAdapter<ChildFeature>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.ChildFeature",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  override fun encodedSize(value: ChildFeature): Int {
    // The size starts from value.unknownFields.size and adds each field under the same condition the writers
    // use. If those conditions drift apart, the computed size no longer matches the bytes written.
    var size = value.unknownFields.size
    if (value.jobId != null) size += JobId.ADAPTER.encodedSizeWithTag(1, value.jobId)
    if (value.globalId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.globalId)
    if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title)
    if (value.anyGeometryJSON != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(4,
        value.anyGeometryJSON)
    if (value.done != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.done)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ChildFeature) {
    if (value.jobId != null) JobId.ADAPTER.encodeWithTag(writer, 1, value.jobId)
    if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.globalId)
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title)
    if (value.anyGeometryJSON != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 4,
        value.anyGeometryJSON)
    if (value.done != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.done)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: ChildFeature) {
    // This writer emits value.unknownFields first and then fields 5 down to 1, the exact reverse of the
    // other writer.
    writer.writeBytes(value.unknownFields)
    if (value.done != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.done)
    if (value.anyGeometryJSON != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 4,
        value.anyGeometryJSON)
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title)
    if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.globalId)
    if (value.jobId != null) JobId.ADAPTER.encodeWithTag(writer, 1, value.jobId)
  }

  override fun redact(value: ChildFeature): ChildFeature = value
  override fun decode(reader: ProtoReader): ChildFeature {
    var jobId: JobId? = null
    var globalId = ""
    var title = ""
    var anyGeometryJSON = ByteString.EMPTY
    var done = false
    val token = reader.beginMessage()
    while (true) {
      // A repeated tag overwrites the earlier value; for example, two title fields keep the
      // second. Tags other than 1 to 5 go to reader.readUnknownField(tag), and reader.endMessageAndGetUnknownFields(token) supplies the
      // result's unknownFields.
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> jobId = JobId.ADAPTER.decode(reader)
        2 -> globalId = ProtoAdapter.STRING.decode(reader)
        3 -> title = ProtoAdapter.STRING.decode(reader)
        4 -> anyGeometryJSON = ProtoAdapter.BYTES.decode(reader)
        5 -> done = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ChildFeature(
        jobId = jobId,
        globalId = globalId,
        title = title,
        anyGeometryJSON = anyGeometryJSON,
        done = done,
        un = reader.endMessageAndGetUnknownFields(token)
    )
  }
}
