/*
 * Immutable proto3 request message on the Wire runtime. It carries an optional jobId, a pageType
 * defaulting to SilviCultureJobs, a sinceUnixSeconds value defaulting to 0.0 and a search string.
 * It serializes through ADAPTER, a TableRequestAdapter, and compares and hashes on every field
 * plus the retained unknown fields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class TableRequest(
  val jobId: JobId? = null,
  val pageType: StorageType = StorageType.SilviCultureJobs,
  val sinceUnixSeconds: Double = 0.0,
  val searchQuery: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TableRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws AssertionError; there is no builder, so a copy with changed fields must go
   * through the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TableRequest) return false
    if (unknownFields != other.unknownFields) return false
    // jobId is the only nullable field, so two requests that both lack a job id compare equal on
    // this check.
    if (jobId != other.jobId) return false
    if (pageType != other.pageType) return false
    if (sinceUnixSeconds != other.sinceUnixSeconds) return false
    if (searchQuery != other.searchQuery) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null jobId contributes 0. The result is cached in the base Message, and a computed value
      // of 0 is treated as not cached and recalculated.
      result = result * 37 + (jobId?.hashCode() ?: 0)
      result = result * 37 + pageType.hashCode()
      result = result * 37 + sinceUnixSeconds.hashCode()
      result = result * 37 + searchQuery.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // jobId is omitted when null, while every other field is always printed, with searchQuery
    // passed through sanitize.
    if (jobId != null) result += "jobId=$jobId"
    result += "pageType=$pageType"
    result += "sinceUnixSeconds=$sinceUnixSeconds"
    result += "searchQuery=${sanitize(searchQuery)}"
    return result.joinToString(prefix = "TableRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TableRequest> = TableRequestAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      TableRequest::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
