/*
 * Returns a file as raw bytes, data_, together with its filename, as a proto3 message that ADAPTER
 * encodes and decodes. Each field is written only when it differs from its constructor default:
 * j.f_2.b for data_ and the empty string for filename. Decoding starts from those same defaults.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.a.b_2
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.r
import com.c.a.w
import java.util.ArrayList
import kotlin.collections.joinToString

class DetailsGetFileResponse(
  val data_: j.f_2 = j.f_2.b,
  val filename: String = "",
  unknownFields: j.f_2 = j.f_2.b
) : r<DetailsGetFileResponse, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DetailsGetFileResponse) return false
    if (a() != other.a()) return false
    if (data_ != other.data_) return false
    if (filename != other.filename) return false
    return true
  }

  override fun hashCode(): Int {
    var result = a
    if (result == 0) {
      result = a().hashCode()
      // Both fields are non-null, so they feed the hash directly with multiplier 37, and the
      // result is cached in a.
      result = result * 37 + data_.hashCode()
      result = result * 37 + filename.hashCode()
      a = result
    }
    return result
  }

  override fun toString(): String {
    val arrayList = ArrayList<String>()
    // data_ is printed through its own toString, while filename goes through b_2.a like the string
    // fields in the other messages.
    arrayList.add("data_=$data_")
    arrayList.add("filename=${b_2.a(filename)}")
    return arrayList.joinToString(
      separator = ", ",
      prefix = "DetailsGetFileResponse{",
      postfix = "}"
    )
  }

  companion object {
    @JvmField
    val ADAPTER: w<DetailsGetFileResponse> = object :
        w<DetailsGetFileResponse>(com.c.a.f_2.LENGTH_DELIMITED, DetailsGetFileResponse::class, "type.googleapis.com/main.DetailsGetFileResponse", ag.PROTO_3, null, "feltadmin_grpc.proto") {

      // The size is a().e() plus a sized entry for each non-default field. A response with default
      // data_ and filename "a.pdf" counts only tag 2.
      override fun a(value: DetailsGetFileResponse): Int {
        var result = value.a().e()
        if (value.data_ != j.f_2.b) {
          result += w.j_3.a(1, value.data_)
        }
        if (value.filename != "") {
          result += w.k.a(2, value.filename)
        }
        return result
      }

      override fun a(writer: ab, value: DetailsGetFileResponse) {
        if (value.data_ != j.f_2.b) {
          w.j_3.a(writer, 1, value.data_)
        }
        if (value.filename != "") {
          w.k.a(writer, 2, value.filename)
        }
        writer.a(value.a())
      }

      // This is the reverse order of the ab writer: a(), then filename (tag 2), then data_ (tag
      // 1).
      override fun a(writer: ae, value: DetailsGetFileResponse) {
        writer.a(value.a())
        if (value.filename != "") {
          w.k.a(writer, 2, value.filename)
        }
        if (value.data_ != j.f_2.b) {
          w.j_3.a(writer, 1, value.data_)
        }
      }

      override fun a(reader: V): DetailsGetFileResponse {
        var data_: j.f_2 = j.f_2.b
        var filename = ""
        val token = reader.a()
        var nextTag: Int
        while (true) {
          nextTag = reader.b()
          if (nextTag == -1) {
            break
          }
          // Repeated tags overwrite: if tag 2 appears twice, the later filename wins.
          when (nextTag) {
            1 -> data_ = w.j_3.a(reader)
            2 -> filename = w.k.a(reader)
            else -> reader.a(nextTag)
          }
        }
        val unknownFields = reader.a(token)
        return DetailsGetFileResponse(data_, filename, unknownFields)
      }
    }

    private const val serialVersionUID = 0L
  }
}
