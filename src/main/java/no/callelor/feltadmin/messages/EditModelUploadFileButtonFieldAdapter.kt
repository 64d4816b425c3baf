/*
 * Converts EditModelUploadFileButtonField to and from protobuf wire data, registered under its
 * type URL and feltadmin_grpc.proto. decode starts each local at the default the message uses,
 * overwrites it as tags 1 to 4 arrive, and stops when the reader returns -1. Everything it skipped
 * becomes unknownFields through the token taken before the loop. The size method and both writers
 * leave out any field that equals that default, as proto3 expects, so the computed size and the
 * written bytes stay in step.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import okio.ByteString
import kotlin.reflect.KClass
import com.squareup.wire.FieldEncoding

public class EditModelUploadFileButtonFieldAdapter internal constructor(
  fc: FieldEncoding,
  kc: KClass<EditModelUploadFileButtonField>,
  ag: Syntax
) : ProtoAdapter<EditModelUploadFileButtonField>(
  fc, 
  kc, 
  "type.googleapis.com/main.EditModelUploadFileButtonField", 
  ag, 
  null, 
  "feltadmin_grpc.proto"
) {
  private fun decodeFields(reader: ProtoReader): EditModelUploadFileButtonField {
    var title: String = ""
    var type: FileType = FileType.INVOICE
    var filename: String = ""
    var data_: ByteString = ByteString.EMPTY
    // The same token must be passed back to reader.endMessageAndGetUnknownFields(token) after the loop to collect the fields
    // skipped in between.
    val token = reader.beginMessage()
    var tagg = reader.nextTag()
    while(tagg != -1) {
      when (tagg) {
        1 -> {
          title = ProtoAdapter.STRING.decode(reader)
        }
        2 -> {
          // If EnumConstantNotFoundException is thrown for a number that FileType does not list, the message is not rejected.
          // The raw number is stored under tag 2 as a VARINT unknown field, so writer.writeBytes(value.unknownFields)
          // emits it again when the message is re-encoded.
          try {
            type = FileType.ADAPTER.decode(reader)
          } catch(e: EnumConstantNotFoundException) {
            // unknown enum values are kept as unknown fields
            reader.addUnknownField(tagg, FieldEncoding.VARINT, e.value.toLong())
          }
        }
        3 -> {
          filename = ProtoAdapter.STRING.decode(reader)
        }
        4 -> {
          data_ = ProtoAdapter.BYTES.decode(reader)
        }
        else -> {
          // Any tag other than 1 to 4 is kept as an unknown field, not treated as an error.
          reader.readUnknownField(tagg)
        }
      }
      tagg = reader.nextTag()
    }
    return EditModelUploadFileButtonField(
      title = title,
      type = type,
      filename = filename,
      data_ = data_,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }
  /**
   * The size is the unknown fields' size plus one term for each non-default field. For example, a
   * message with only filename set adds just the tag-3 term.
   */
  override fun encodedSize(value: EditModelUploadFileButtonField): Int {
    var size = value.unknownFields.size
    size += if(value.title != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) else 0
    size += if(value.type != FileType.INVOICE) FileType.ADAPTER.encodedSizeWithTag(2, value.type) else 0
    size += if(value.filename != "") ProtoAdapter.STRING.encodedSizeWithTag(3, value.filename) else 0
    size += if(value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodedSizeWithTag(4, value.data_) else 0
    return size
  }
  /**
   * Writes tags in ascending order with the unknown fields last. It must skip exactly the fields
   * that the size method skips, or the declared size and the output will disagree.
   */
  override fun encode(writer: ProtoWriter, value: EditModelUploadFileButtonField) {
    if(value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    if(value.type != FileType.INVOICE) FileType.ADAPTER.encodeWithTag(writer, 2, value.type)
    if(value.filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.filename)
    if(value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.data_)
    writer.writeBytes(value.unknownFields)
  }
  override fun encode(writer: ReverseProtoWriter, value: EditModelUploadFileButtonField) {
    // the reverse writer takes the fields from last to first
    writer.writeBytes(value.unknownFields)
    if(value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.data_)
    if(value.filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.filename)
    if(value.type != FileType.INVOICE) FileType.ADAPTER.encodeWithTag(writer, 2, value.type)
    if(value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
  }
  override fun redact(value: EditModelUploadFileButtonField): EditModelUploadFileButtonField = value
  override fun decode(reader: ProtoReader): EditModelUploadFileButtonField {
    return decodeFields(reader)
  }
}
