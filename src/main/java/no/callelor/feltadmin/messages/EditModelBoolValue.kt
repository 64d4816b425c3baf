/*
 * Defines a Wire protobuf message wrapping one optional Boolean, with value equality, cached
 * hashing, a string form and copy. Its companion ADAPTER writes and reads that Boolean as field 1,
 * keeping unknown fields after it.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

/**
 * value_ is nullable, so an unset value is kept apart from false. null writes no bytes and decodes
 * back to null, while false is written explicitly.
 */
class EditModelBoolValue(
    val value_: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EditModelBoolValue, Nothing>(ADAPTER, unknownFields) {
    // Builders are not generated for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not available")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EditModelBoolValue) return false
        if (unknownFields != other.unknownFields) return false
        if (value_ != other.value_) return false
        return true
    }

    /**
     * The hash is cached and recomputed only while it is 0. With unknown-field hash u and value_ =
     * true it is u * 37 + 1231; with value_ = null it is u * 37.
     */
    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (value_?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Prints EditModelBoolValue{value_=false} when set and EditModelBoolValue{} when value_ is
     * null.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (value_ != null) result += """value_=$value_"""
        return result.joinToString(prefix = "EditModelBoolValue{", separator = ", ", postfix = "}")
    }

    fun copy(value_: Boolean? = this.value_, unknownFields: ByteString = this.unknownFields):
            EditModelBoolValue = EditModelBoolValue(value_, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EditModelBoolValue> = object : ProtoAdapter<EditModelBoolValue>(
            FieldEncoding.LENGTH_DELIMITED, 
            EditModelBoolValue::class, 
            "type.googleapis.com/main.EditModelBoolValue", 
            PROTO_3, 
            null, 
            "feltadmin_grpc.proto"
        ) {
            // Unknown field bytes plus, for a non-null value, one tag byte and one varint byte. So
            // value_ = true with no unknown fields sizes to 2.
            public override fun encodedSize(value: EditModelBoolValue): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.value_)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: EditModelBoolValue): Unit {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.value_)
                writer.writeBytes(value.unknownFields)
            }

            // Written in reverse so the output matches the forward encoder: field 1 first, unknown
            // fields after.
            public override fun encode(writer: ReverseProtoWriter, value: EditModelBoolValue): Unit {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.value_)
            }

            public override fun decode(reader: ProtoReader): EditModelBoolValue {
                var value_: Boolean? = null
                val unknownFields = reader.forEachTag { tag ->
                  when (tag) {
                    1 -> value_ = ProtoAdapter.BOOL.decode(reader)
                    else -> reader.readUnknownField(tag)
                  }
                }
                return EditModelBoolValue(
                  value_ = value_,
                  unknownFields = unknownFields
                )
            }

            // The Boolean value is kept as is; only unknown fields are cleared.
            public override fun redact(value: EditModelBoolValue): EditModelBoolValue = value.copy(
              unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
