/*
 * Converts EditModelUploadFileButtonField to and from protobuf wire data, registered under its
 * type URL and feltadmin_grpc.proto. decode starts each local at the default the message uses,
 * overwrites it as tags 1 to 4 arrive, and stops when the reader returns -1. Everything it skipped
 * becomes unknownFields through the token taken before the loop. The size method and both writers
 * leave out any field that equals that default, as proto3 expects, so the computed size and the
 * written bytes stay in step.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.w
import com.c.a.z
import j.f_2
import kotlin.reflect.KClass

public class EditModelUploadFileButtonFieldAdapter internal constructor(
  fc: com.c.a.f_2,
  kc: KClass<EditModelUploadFileButtonField>,
  ag: ag
) : w<EditModelUploadFileButtonField>(
  fc, 
  kc, 
  "type.googleapis.com/main.EditModelUploadFileButtonField", 
  ag, 
  null, 
  "feltadmin_grpc.proto"
) {
  private fun decode(reader: V): EditModelUploadFileButtonField {
    var title: String = ""
    var type: FileType = FileType.INVOICE
    var filename: String = ""
    var data_: f_2 = f_2.b
    // The same token must be passed back to reader.a(token) after the loop to collect the fields
    // skipped in between.
    val token = reader.a()
    var tagg = reader.b()
    while(tagg != -1) {
      when (tagg) {
        1 -> {
          title = w.k.a(reader)
        }
        2 -> {
          // If z is thrown for a number that FileType does not list, the message is not rejected.
          // The raw number is stored under tag 2 as a VARINT unknown field, so writer.a(value.a())
          // emits it again when the message is re-encoded.
          try {
            type = FileType.ADAPTER.a(reader)
          } catch(e: z) {
            // unknown enum values are kept as unknown fields
            reader.a(tagg, com.c.a.f_2.VARINT, e.value.toLong())
          }
        }
        3 -> {
          filename = w.k.a(reader)
        }
        4 -> {
          data_ = w.j_3.a(reader)
        }
        else -> {
          // Any tag other than 1 to 4 is kept as an unknown field, not treated as an error.
          reader.a(tagg)
        }
      }
      tagg = reader.b()
    }
    return EditModelUploadFileButtonField(
      title = title,
      type = type,
      filename = filename,
      data_ = data_,
      unknownFields = reader.a(token)
    )
  }
  /**
   * The size is the unknown fields' size plus one term for each non-default field. For example, a
   * message with only filename set adds just the tag-3 term.
   */
  override fun a(value: EditModelUploadFileButtonField): Int {
    var size = value.a().e()
    size += if(value.title != "") w.k.a(1, value.title) else 0
    size += if(value.type != FileType.INVOICE) FileType.ADAPTER.a(2, value.type) else 0
    size += if(value.filename != "") w.k.a(3, value.filename) else 0
    size += if(value.data_ != f_2.b) w.j_3.a(4, value.data_) else 0
    return size
  }
  /**
   * Writes tags in ascending order with the unknown fields last. It must skip exactly the fields
   * that the size method skips, or the declared size and the output will disagree.
   */
  override fun a(writer: ab, value: EditModelUploadFileButtonField) {
    if(value.title != "") w.k.a(writer, 1, value.title)
    if(value.type != FileType.INVOICE) FileType.ADAPTER.a(writer, 2, value.type)
    if(value.filename != "") w.k.a(writer, 3, value.filename)
    if(value.data_ != f_2.b) w.j_3.a(writer, 4, value.data_)
    writer.a(value.a())
  }
  override fun a(writer: ae, value: EditModelUploadFileButtonField) {
    // the reverse writer takes the fields from last to first
    writer.a(value.a())
    if(value.data_ != f_2.b) w.j_3.a(writer, 4, value.data_)
    if(value.filename != "") w.k.a(writer, 3, value.filename)
    if(value.type != FileType.INVOICE) FileType.ADAPTER.a(writer, 2, value.type)
    if(value.title != "") w.k.a(writer, 1, value.title)
  }
  override fun a(reader: V): EditModelUploadFileButtonField {
    return decode(reader)
  }
}
