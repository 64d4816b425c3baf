/*
 * Defines a protobuf message with no declared fields, whose only content is the unknown fields it
 * was decoded with. The companion ADAPTER does all wire work. Decode keeps every tag as an unknown
 * field, and both encoders write those bytes back unchanged, so a value round-trips byte for byte.
 * Equality and hashing rest on the unknown bytes alone, so any two instances decoded from empty
 * input are equal.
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

class SectionTypeCard (
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SectionTypeCard, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SectionTypeCard) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    return unknownFields.hashCode()
  }

  override fun toString(): String {
    return "SectionTypeCard{}"
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SectionTypeCard> = object : ProtoAdapter<SectionTypeCard>(
      FieldEncoding.LENGTH_DELIMITED,
      SectionTypeCard::class,
      "type.googleapis.com/main.SectionTypeCard",
      Syntax.PROTO_3,
      null,
      "feltadmin_grpc.proto"
    ) {
      override fun encodedSize(value: SectionTypeCard): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: SectionTypeCard) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: SectionTypeCard) {
        writer.writeBytes(value.unknownFields)
      }

      override fun redact(value: SectionTypeCard): SectionTypeCard = value
      override fun decode(reader: ProtoReader): SectionTypeCard {
        val unknownFields = reader.beginMessage()
        while (true) {
          val token = reader.nextTag()
          // nextTag returns -1 at the end of this message, and every tag before that is kept in
          // unknownFields.
          if (token == -1) break
          reader.readUnknownField(token)
        }
        return SectionTypeCard(
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }
}
