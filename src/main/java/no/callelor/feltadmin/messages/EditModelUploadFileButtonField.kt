/*
 * Immutable proto3 message that carries a title, a FileType, a filename and a data_ payload, plus
 * any unknown fields passed to the constructor. Equality, a memoised hash and a readable string
 * are all defined over these fields. Encoding and decoding go through the companion ADAPTER, an
 * EditModelUploadFileButtonFieldAdapter set up for length-delimited proto3. The constructor also
 * passes that adapter to the superclass r.
 */
package no.callelor.feltadmin.messages

import com.c.a.a.b_2
import com.c.a.ag
import com.c.a.r
import com.c.a.w
import j.f_2

public class EditModelUploadFileButtonField(
  public val title: String = "",
  public val type: FileType = FileType.INVOICE,
  public val filename: String = "",
  public val data_: f_2 = f_2.b,
  unknownFields: f_2 = f_2.b
) : r(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EditModelUploadFileButtonField) return false
    // The unknown fields from a() are part of equality, so two messages that differ only in fields
    // this class does not declare are not equal.
    if (a() != other.a()) return false
    if (title != other.title) return false
    if (type != other.type) return false
    if (filename != other.filename) return false
    if (data_ != other.data_) return false
    return true
  }

  override fun hashCode(): Int {
    // the hash is cached in the base message once computed
    var result = super.a
    // Zero also means "not yet computed", so a message whose hash really is 0 recomputes it on
    // every call. The result is the same each time because every field is a val.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + filename.hashCode()
      result = result * 37 + data_.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = ArrayList<String>()
    // title and filename pass through b_2.a before they are printed, while type and data_ are
    // printed by their own toString.
    result += "title=${b_2.a(title)}"
    result += "type=$type"
    result += "filename=${b_2.a(filename)}"
    result += "data_=$data_"
    return result.joinToString(prefix = "EditModelUploadFileButtonField{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: w<EditModelUploadFileButtonField> = EditModelUploadFileButtonFieldAdapter(
      com.c.a.f_2.LENGTH_DELIMITED,
      EditModelUploadFileButtonField::class,
      ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
