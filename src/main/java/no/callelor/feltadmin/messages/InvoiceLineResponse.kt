/*
 * Immutable proto3 message holding a title, a list of InvoiceLine entries and a collection string,
 * plus any unrecognised bytes. All serialization goes through the shared ADAPTER, an
 * InvoiceLineResponseAdapter. equals, hashCode and toString compare, hash and print the same four
 * values.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.collections.emptyList

class InvoiceLineResponse(
  val title: String = "",
  lines: List<InvoiceLine> = emptyList(),
  val collection: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : com.squareup.wire.Message<InvoiceLineResponse, Nothing>(ADAPTER,
    unknownFields) {
  /**
   * Stored through Wire's immutableCopyOf, so the message exposes a read-only list whatever kind
   * of list the caller passed in.
   */
  val lines: List<InvoiceLine> = com.squareup.wire.internal.immutableCopyOf("lines", lines)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not available for this message")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InvoiceLineResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (lines != other.lines) return false
    if (collection != other.collection) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed. A hash that happens to come
    // out as 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + lines.hashCode()
      result = result * 37 + collection.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${com.squareup.wire.internal.sanitize(title)}"""
    // An empty list is left out of the text, while both strings are always printed, escaped by
    // sanitize.
    if (lines.isNotEmpty()) result += """lines=$lines"""
    result += """collection=${com.squareup.wire.internal.sanitize(collection)}"""
    return result.joinToString(prefix = "InvoiceLineResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InvoiceLineResponse> = InvoiceLineResponseAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      InvoiceLineResponse::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
