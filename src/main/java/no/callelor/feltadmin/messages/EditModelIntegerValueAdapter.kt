/*
 * Encodes and decodes EditModelIntegerValue as a single field 1 holding value_. It has one size
 * pass, one reader and two writer overloads that put the same parts in opposite orders.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class EditModelIntegerValueAdapter(   
  fieldEncoding : FieldEncoding, 
  type : kotlin.reflect.KClass<EditModelIntegerValue>, 
  syntax : Syntax) : ProtoAdapter<EditModelIntegerValue>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.EditModelIntegerValue",
  syntax,
  null,
  "feltadmin_grpc.proto") {

  override fun encodedSize(value: EditModelIntegerValue): Int {
    var size = value.unknownFields.size
    size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.value_)
    return size
  }
  
  override fun redact(value: EditModelIntegerValue): EditModelIntegerValue = value
  override fun decode(reader: ProtoReader): EditModelIntegerValue {
    // Starts as null, so a stream without tag 1 yields null, and a repeated tag 1 keeps the last
    // value read.
    var value_ : Long? = null
    // Read tags until -1 marks the end; unhandled tags are kept as unknown fields.
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        1 -> value_ = ProtoAdapter.INT64.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return EditModelIntegerValue(value_, unknownFields)
  }
  
  override fun encode(writer: ProtoWriter, value : EditModelIntegerValue): Unit {
    ProtoAdapter.INT64.encodeWithTag(
      writer, 
      1, 
      value.value_)
    writer.writeBytes(value.unknownFields)
  }
  
  override fun encode(writer: ReverseProtoWriter, value : EditModelIntegerValue): Unit {
    // writer.writeBytes(value.unknownFields) comes first here, the reverse of the ab overload, where it comes last.
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.INT64.encodeWithTag(
      writer, 
      1, 
      value.value_)
  }
}
