/*
 * Models a protobuf message that declares no fields and carries only unknown fields through its
 * companion ADAPTER. Decoding reads every tag as unknown until nextTag reports the end. Both
 * encoders then write the collected bytes out again untouched, so whatever a newer schema sent is
 * preserved. Two instances are equal exactly when their unknown bytes match, and toString never
 * shows those bytes.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class SectionTypePlain (
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SectionTypePlain, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SectionTypePlain) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is computed fresh on each call rather than cached in super.hashCode. Every instance
   * with empty unknown fields gets the same value.
   */
  override fun hashCode(): Int {
    return unknownFields.hashCode()
  }

  override fun toString(): String {
    return "SectionTypePlain{}"
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SectionTypePlain> = object : ProtoAdapter<SectionTypePlain>(
      FieldEncoding.LENGTH_DELIMITED,
      SectionTypePlain::class,
      "type.googleapis.com/main.SectionTypePlain",
      Syntax.PROTO_3,
      null,
      "feltadmin_grpc.proto"
    ) {
      override fun encodedSize(value: SectionTypePlain): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: SectionTypePlain) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: SectionTypePlain) {
        writer.writeBytes(value.unknownFields)
      }

      override fun redact(value: SectionTypePlain): SectionTypePlain = value
      override fun decode(reader: ProtoReader): SectionTypePlain {
        val unknownFields = reader.beginMessage()
        while (true) {
          val token = reader.nextTag()
          if (token == -1) break
          // Each field is stored as unknown because this message declares no tags of its own.
          reader.readUnknownField(token)
        }
        return SectionTypePlain(
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }
}
