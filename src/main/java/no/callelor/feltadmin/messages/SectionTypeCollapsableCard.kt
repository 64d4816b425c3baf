/*
 * Holds two proto3 boolean flags, tags 1 and 2, plus any unknown fields, and the companion ADAPTER
 * converts them to and from the protobuf wire format. A flag is written only when it is true.
 * False, the proto3 default, takes no bytes and still decodes back to false, because decode starts
 * both locals at false. The forward and reverse encoders must emit the same fields; the reverse
 * one visits them in the opposite order. Equality covers both flags and the unknown bytes, and
 * hashCode memoises its result in the base class field.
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

class SectionTypeCollapsableCard (
  val defaultExpanded: Boolean = false,
  val alternativeCardColor: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SectionTypeCollapsableCard, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SectionTypeCollapsableCard) return false
    if (unknownFields != other.unknownFields) return false
    if (defaultExpanded != other.defaultExpanded) return false
    if (alternativeCardColor != other.alternativeCardColor) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode holds 0 until the first call. A computed hash that happens to be 0 is simply
    // recomputed on the next call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + defaultExpanded.hashCode()
      result = result * 37 + alternativeCardColor.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "defaultExpanded=$defaultExpanded"
    result += "alternativeCardColor=$alternativeCardColor"
    return result.joinToString(prefix = "SectionTypeCollapsableCard{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SectionTypeCollapsableCard> = object :
        ProtoAdapter<SectionTypeCollapsableCard>(
      FieldEncoding.LENGTH_DELIMITED,
      SectionTypeCollapsableCard::class,
      "type.googleapis.com/main.SectionTypeCollapsableCard",
      Syntax.PROTO_3,
      null,
      "feltadmin_grpc.proto"
    ) {
      // This size must match what encode writes. Each true flag costs one tag byte plus one varint
      // byte, so both flags true with no unknown fields gives 4.
      override fun encodedSize(value: SectionTypeCollapsableCard): Int {
        var size = value.unknownFields.size
        if (value.defaultExpanded != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
            value.defaultExpanded)
        if (value.alternativeCardColor != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.alternativeCardColor)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SectionTypeCollapsableCard) {
        if (value.defaultExpanded != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.defaultExpanded)
        if (value.alternativeCardColor != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.alternativeCardColor)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the fields last to first.
      override fun encode(writer: ReverseProtoWriter, value: SectionTypeCollapsableCard) {
        // Unknown bytes go first here so that they end up last in the output, matching the forward
        // encoder.
        writer.writeBytes(value.unknownFields)
        if (value.alternativeCardColor != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.alternativeCardColor)
        if (value.defaultExpanded != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.defaultExpanded)
      }

      override fun redact(value: SectionTypeCollapsableCard): SectionTypeCollapsableCard = value
      override fun decode(reader: ProtoReader): SectionTypeCollapsableCard {
        var defaultExpanded: Boolean = false
        var alternativeCardColor: Boolean = false
        val unknownFields = reader.beginMessage()
        while (true) {
          val token = reader.nextTag()
          if (token == -1) break
          // A repeated tag overwrites the earlier value, so the last occurrence wins. Unrecognised
          // tags are kept in unknownFields.
          when (token) {
            1 -> defaultExpanded = ProtoAdapter.BOOL.decode(reader)
            2 -> alternativeCardColor = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(token)
          }
        }
        return SectionTypeCollapsableCard(
          defaultExpanded = defaultExpanded,
          alternativeCardColor = alternativeCardColor,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }
}
