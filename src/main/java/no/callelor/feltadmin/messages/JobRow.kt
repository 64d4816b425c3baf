/*
 * Holds one immutable table row: its cells, a geometry value of type ByteString, an optional
 * TableRowExtent and an optional ConfigEntry job id. The shared ADAPTER handles the wire form.
 * equals, hashCode, toString and copy cover the four fields plus unknownFields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class JobRow(
  cells: List<JobProperty> = listOf(),
  anyGeometriesJSON: ByteString = ByteString.EMPTY,
  extent: TableRowExtent? = null,
  jobId: ConfigEntry? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<JobRow, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()
  val cells: List<JobProperty> = immutableCopyOf("cells", cells)

  val anyGeometriesJSON: ByteString = anyGeometriesJSON

  val extent: TableRowExtent? = extent

  val jobId: ConfigEntry? = jobId

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is JobRow) return false
    if (unknownFields != other.unknownFields) return false
    if (cells != other.cells) return false
    if (anyGeometriesJSON != other.anyGeometriesJSON) return false
    if (extent != other.extent) return false
    if (jobId != other.jobId) return false
    return true
  }

  /**
   * Computed from unknownFields and each field with multiplier 37 only while super.hashCode is 0, then stored there
   * for later calls.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + cells.hashCode()
      result = result * 37 + anyGeometriesJSON.hashCode()
      result = result * 37 + (extent?.hashCode() ?: 0)
      result = result * 37 + (jobId?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (cells.isNotEmpty()) result += """cells=$cells"""
    // anyGeometriesJSON is printed even when it holds its default, unlike the list and nullable
    // fields.
    result += """anyGeometriesJSON=$anyGeometriesJSON"""
    if (extent != null) result += """extent=$extent"""
    if (jobId != null) result += """jobId=$jobId"""
    return result.joinToString(prefix = "TableRow{", separator = ", ", postfix = "}")
  }

  /**
   * Defaults reuse the current field values, so copy() with no arguments yields an equal but
   * distinct row.
   */
  fun copy(
    cells: List<JobProperty> = this.cells,
    anyGeometriesJSON: ByteString = this.anyGeometriesJSON,
    extent: TableRowExtent? = this.extent,
    jobId: ConfigEntry? = this.jobId,
    unknownFields: ByteString = this.unknownFields,
  ): JobRow = JobRow(cells, anyGeometriesJSON, extent, jobId, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<JobRow> = TableRowAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = JobRow::class,
      syntax = Syntax.PROTO_3
    )

    const val ENCODED_TAG: Int = 8

    private const val serialVersionUID: Long = 0L
  }
}
