/*
 * Converts EmptyResponse to and from protobuf wire data. decode starts success at false and alert
 * at null, overwrites them when tags 1 and 2 arrive, and collects any other tag as an unknown
 * field. Encoding skips a false success and a null alert. A response with default values therefore
 * encodes as its unknown fields alone.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f_2
import com.c.a.w
import kotlin.reflect.KClass

public class EmptyResponseAdapter internal constructor(
  fc: f_2,
  kc: KClass<EmptyResponse>,
  ag: ag
) : w<EmptyResponse>(
  fc, 
  kc, 
  "type.googleapis.com/main.EmptyResponse", 
  ag, 
  null, 
  "feltadmin_grpc.proto"
) {
  private fun decode(reader: V): EmptyResponse {
    var success: Boolean = false
    var alert: PBAlertMessage? = null
    val token = reader.a()
    var tagg = reader.b()
    while(tagg != -1) {
      when (tagg) {
        1 -> {
          success = w.b.a(reader)
        }
        2 -> {
          // If tag 2 appears more than once, each decoded alert replaces the previous one. The
          // alerts are not merged.
          alert = PBAlertMessage.ADAPTER.a(reader)
        }
        else -> {
          reader.a(tagg)
        }
      }
      tagg = reader.b()
    }
    return EmptyResponse(
      success = success,
      alert = alert,
      unknownFields = reader.a(token)
    )
  }
  override fun a(value: EmptyResponse): Int {
    var size = value.a().e()
    // success is counted only when true, which matches both writers, since they also skip false.
    size += if(value.success) w.b.a(1, value.success) else 0
    size += if(value.alert != null) PBAlertMessage.ADAPTER.a(2, value.alert) else 0
    return size
  }
  override fun a(writer: ab, value: EmptyResponse) {
    // The forward order is tag 1, then tag 2, then unknown fields. The reverse writer below makes
    // the same calls in the opposite sequence.
    if(value.success) w.b.a(writer, 1, value.success)
    if(value.alert != null) PBAlertMessage.ADAPTER.a(writer, 2, value.alert)
    writer.a(value.a())
  }
  override fun a(writer: ae, value: EmptyResponse) {
    // the reverse writer takes the fields from last to first
    writer.a(value.a())
    if(value.alert != null) PBAlertMessage.ADAPTER.a(writer, 2, value.alert)
    if(value.success) w.b.a(writer, 1, value.success)
  }
  override fun a(reader: V): EmptyResponse {
    return decode(reader)
  }
}
