/*
 * Holds one immutable table row: its cells, a geometry value of type j.f_2, an optional
 * TableRowExtent and an optional ConfigEntry job id. The shared ADAPTER handles the wire form.
 * equals, hashCode, toString and copy cover the four fields plus a().
 */
package no.callelor.feltadmin.messages

import com.c.a.a.b_2
import com.c.a.ag
import com.c.a.f_2
import com.c.a.r
import com.c.a.w

class JobRow(
  cells: List<JobProperty> = listOf(),
  anyGeometriesJSON: j.f_2 = j.f_2.b,
  extent: TableRowExtent? = null,
  jobId: ConfigEntry? = null,
  unknownFields: j.f_2 = j.f_2.b,
) : r(ADAPTER, unknownFields) {
  val cells: List<JobProperty> = b_2.a("cells", cells)

  val anyGeometriesJSON: j.f_2 = anyGeometriesJSON

  val extent: TableRowExtent? = extent

  val jobId: ConfigEntry? = jobId

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is JobRow) return false
    if (a() != other.a()) return false
    if (cells != other.cells) return false
    if (anyGeometriesJSON != other.anyGeometriesJSON) return false
    if (extent != other.extent) return false
    if (jobId != other.jobId) return false
    return true
  }

  /**
   * Computed from a() and each field with multiplier 37 only while super.a is 0, then stored there
   * for later calls.
   */
  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + cells.hashCode()
      result = result * 37 + anyGeometriesJSON.hashCode()
      result = result * 37 + (extent?.hashCode() ?: 0)
      result = result * 37 + (jobId?.hashCode() ?: 0)
      super.a = result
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
    anyGeometriesJSON: j.f_2 = this.anyGeometriesJSON,
    extent: TableRowExtent? = this.extent,
    jobId: ConfigEntry? = this.jobId,
    unknownFields: j.f_2 = this.a(),
  ): JobRow = JobRow(cells, anyGeometriesJSON, extent, jobId, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: w<JobRow> = TableRowAdapter(
      fieldEncoding = f_2.LENGTH_DELIMITED,
      type = JobRow::class,
      syntax = ag.PROTO_3
    )

    const val ENCODED_TAG: Int = 8

    private const val serialVersionUID: Long = 0L
  }
}
