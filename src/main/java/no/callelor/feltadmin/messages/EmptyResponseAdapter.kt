/*
 * Converts EmptyResponse to and from protobuf wire data. decode starts success at false and alert
 * at null, overwrites them when tags 1 and 2 arrive, and collects any other tag as an unknown
 * field. Encoding skips a false success and a null alert. A response with default values therefore
 * encodes as its unknown fields alone.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import kotlin.reflect.KClass

public class EmptyResponseAdapter internal constructor(
  fc: FieldEncoding,
  kc: KClass<EmptyResponse>,
  ag: Syntax
) : ProtoAdapter<EmptyResponse>(
  fc, 
  kc, 
  "type.googleapis.com/main.EmptyResponse", 
  ag, 
  null, 
  "feltadmin_grpc.proto"
) {
  private fun decodeFields(reader: ProtoReader): EmptyResponse {
    var success: Boolean = false
    var alert: PBAlertMessage? = null
    val token = reader.beginMessage()
    var tagg = reader.nextTag()
    while(tagg != -1) {
      when (tagg) {
        1 -> {
          success = ProtoAdapter.BOOL.decode(reader)
        }
        2 -> {
          // If tag 2 appears more than once, each decoded alert replaces the previous one. The
          // alerts are not merged.
          alert = PBAlertMessage.ADAPTER.decode(reader)
        }
        else -> {
          reader.readUnknownField(tagg)
        }
      }
      tagg = reader.nextTag()
    }
    return EmptyResponse(
      success = success,
      alert = alert,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
  override fun encodedSize(value: EmptyResponse): Int {
    var size = value.unknownFields.size
    // success is counted only when true, which matches both writers, since they also skip false.
    size += if(value.success) ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success) else 0
    size += if(value.alert != null) PBAlertMessage.ADAPTER.encodedSizeWithTag(2, value.alert) else 0
    return size
  }
  override fun encode(writer: ProtoWriter, value: EmptyResponse) {
    // The forward order is tag 1, then tag 2, then unknown fields. The reverse writer below makes
    // the same calls in the opposite sequence.
    if(value.success) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
    if(value.alert != null) PBAlertMessage.ADAPTER.encodeWithTag(writer, 2, value.alert)
    writer.writeBytes(value.unknownFields)
  }
  override fun encode(writer: ReverseProtoWriter, value: EmptyResponse) {
    // the reverse writer takes the fields from last to first
    writer.writeBytes(value.unknownFields)
    if(value.alert != null) PBAlertMessage.ADAPTER.encodeWithTag(writer, 2, value.alert)
    if(value.success) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
  }
  override fun redact(value: EmptyResponse): EmptyResponse = value
  override fun decode(reader: ProtoReader): EmptyResponse {
    return decodeFields(reader)
  }
}
