/*
 * Immutable proto3 message that carries a title, a FileType, a filename and a data_ payload, plus
 * any unknown fields passed to the constructor. Equality, a memoised hash and a readable string
 * are all defined over these fields. Encoding and decoding go through the companion ADAPTER, an
 * EditModelUploadFileButtonFieldAdapter set up for length-delimited proto3. The constructor also
 * passes that adapter to the superclass r.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.`internal`.sanitize
import com.squareup.wire.Syntax
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString
import com.squareup.wire.FieldEncoding

public class EditModelUploadFileButtonField(
  public val title: String = "",
  public val type: FileType = FileType.INVOICE,
  public val filename: String = "",
  public val data_: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EditModelUploadFileButtonField, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelUploadFileButtonField) return false
    // The unknown fields from unknownFields are part of equality, so two messages that differ only in fields
    // this class does not declare are not equal.
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (type != other.type) return false
    if (filename != other.filename) return false
    if (data_ != other.data_) return false
    return true
  }

  override fun hashCode(): Int {
    // the hash is cached in the base message once computed
    var result = super.hashCode
    // Zero also means "not yet computed", so a message whose hash really is 0 recomputes it on
    // every call. The result is the same each time because every field is a val.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + filename.hashCode()
      result = result * 37 + data_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = ArrayList<String>()
    // title and filename pass through sanitize before they are printed, while type and data_ are
    // printed by their own toString.
    result += "title=${sanitize(title)}"
    result += "type=$type"
    result += "filename=${sanitize(filename)}"
    result += "data_=$data_"
    return result.joinToString(prefix = "EditModelUploadFileButtonField{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EditModelUploadFileButtonField> = EditModelUploadFileButtonFieldAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      EditModelUploadFileButtonField::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
