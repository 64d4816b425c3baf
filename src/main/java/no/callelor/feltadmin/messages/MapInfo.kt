/*
 * Holds an immutable table response: header records, job rows, an optional new-feature request,
 * filter buttons and an optional Extent. Every constructor call passes the shared ADAPTER to r,
 * and that adapter reads and writes the wire form. equals, hashCode, toString and copy work on the
 * five fields plus the value returned by unknownFields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class MapInfo(
  headers: List<FeatureRecord> = listOf(),
  rows: List<JobRow> = listOf(),
  newFeatureRequest: NewFeatureRequest? = null,
  filterButtons: List<FilterButton> = listOf(),
  searchIndexStatus: Extent? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MapInfo, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  val headers: List<FeatureRecord> = immutableCopyOf("headers", headers)

  val rows: List<JobRow> = immutableCopyOf("rows", rows)

  val newFeatureRequest: NewFeatureRequest? = newFeatureRequest

  val filterButtons: List<FilterButton> = immutableCopyOf("filterButtons",
      filterButtons)

  val searchIndexStatus: Extent? = searchIndexStatus

  /**
   * Compares unknownFields first, then each field in declaration order; lists compare element by element.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MapInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (headers != other.headers) return false
    if (rows != other.rows) return false
    if (newFeatureRequest != other.newFeatureRequest) return false
    if (filterButtons != other.filterButtons) return false
    if (searchIndexStatus != other.searchIndexStatus) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode and computed only while that holds 0. For example, a first term
   * of 2 with empty headers (list hash 1) gives 2*37+1 = 75 before the next field is folded in. A
   * hash that works out to 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + headers.hashCode()
      result = result * 37 + rows.hashCode()
      result = result * 37 + (newFeatureRequest?.hashCode() ?: 0)
      result = result * 37 + filterButtons.hashCode()
      result = result * 37 + (searchIndexStatus?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty lists and null fields are left out, so an all-default instance prints only the prefix
   * and braces.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (headers.isNotEmpty()) result += """headers=$headers"""
    if (rows.isNotEmpty()) result += """rows=$rows"""
    if (newFeatureRequest != null) result += """newFeatureRequest=$newFeatureRequest"""
    if (filterButtons.isNotEmpty()) result += """filterButtons=$filterButtons"""
    if (searchIndexStatus != null) result += """searchIndexStatus=$searchIndexStatus"""
    return result.joinToString(prefix = "TableResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Every argument defaults to the current value, and the result is built through the constructor,
   * so the lists pass through immutableCopyOf again.
   */
  fun copy(
    headers: List<FeatureRecord> = this.headers,
    rows: List<JobRow> = this.rows,
    newFeatureRequest: NewFeatureRequest? = this.newFeatureRequest,
    filterButtons: List<FilterButton> = this.filterButtons,
    searchIndexStatus: Extent? = this.searchIndexStatus,
    unknownFields: ByteString = this.unknownFields,
  ): MapInfo = MapInfo(headers, rows, newFeatureRequest, filterButtons, searchIndexStatus,
      unknownFields)

  companion object {
    // One adapter is shared by all instances and handed to r on every construction.
    @JvmField
    val ADAPTER: ProtoAdapter<MapInfo> = TableResponseAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = MapInfo::class,
      syntax = Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
