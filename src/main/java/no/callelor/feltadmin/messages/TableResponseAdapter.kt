/*
 * Serializes MapInfo as a proto3 message with repeated fields 1, 2 and 4 and optional message
 * fields 3 and 5. Each element is delegated to its own type's ADAPTER. The size method, forward
 * write and reverse write visit the same fields under the same conditions. The reader rebuilds a
 * MapInfo from whatever tags arrive and leaves absent fields empty or null.
 */
package no.callelor.feltadmin.messages

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f_2
import com.c.a.w
import kotlin.reflect.KClass

class TableResponseAdapter(
  fieldEncoding: f_2,
  `type`: KClass<MapInfo>,
  syntax: ag
) : w<MapInfo>(
  fieldEncoding, 
  `type`, 
  "type.googleapis.com/main.TableResponse",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  // Encoded size of the message
  override fun a(value: MapInfo): Int {
    var size = value.a().e()
    // Repeated fields go through h() on the element adapter and are never guarded, so an empty
    // list is passed along as well; only the singular message fields are skipped when null.
    size += FeatureRecord.ADAPTER.h().a(1, value.headers)
    size += JobRow.ADAPTER.h().a(2, value.rows)
    if (value.newFeatureRequest != null) size += NewFeatureRequest.ADAPTER.a(3, value.newFeatureRequest)
    size += FilterButton.ADAPTER.h().a(4, value.filterButtons)
    if (value.searchIndexStatus != null) size += Extent.ADAPTER.a(5, value.searchIndexStatus)
    return size
  }

  // Writes the fields first to last
  override fun a(writer: ab, value: MapInfo) {
    FeatureRecord.ADAPTER.h().a(writer, 1, value.headers)
    JobRow.ADAPTER.h().a(writer, 2, value.rows)
    if (value.newFeatureRequest != null) NewFeatureRequest.ADAPTER.a(writer, 3, value.newFeatureRequest)
    FilterButton.ADAPTER.h().a(writer, 4, value.filterButtons)
    if (value.searchIndexStatus != null) Extent.ADAPTER.a(writer, 5, value.searchIndexStatus)
    writer.a(value.a())
  }

  // Writes the fields last to first
  override fun a(writer: ae, value: MapInfo) {
    // Fields are visited from 5 down to 1 after a(), the mirror of the forward writer; a new field
    // must be added in both orders and in the size method.
    writer.a(value.a())
    if (value.searchIndexStatus != null) Extent.ADAPTER.a(writer, 5, value.searchIndexStatus)
    FilterButton.ADAPTER.h().a(writer, 4, value.filterButtons)
    if (value.newFeatureRequest != null) NewFeatureRequest.ADAPTER.a(writer, 3, value.newFeatureRequest)
    JobRow.ADAPTER.h().a(writer, 2, value.rows)
    FeatureRecord.ADAPTER.h().a(writer, 1, value.headers)
  }

  // Reads a message
  override fun a(reader: V): MapInfo {
    val headers = mutableListOf<FeatureRecord>()
    val rows = mutableListOf<JobRow>()
    var newFeatureRequest: NewFeatureRequest? = null
    val filterButtons = mutableListOf<FilterButton>()
    var searchIndexStatus: Extent? = null
    val unknownFields = reader.a()
    while (true) {
      // Each occurrence of tag 1, 2 or 4 appends, so list order follows wire order; for tags 3 and
      // 5 a later occurrence replaces the earlier one. -1 ends the loop, and any other tag goes to
      // reader.a(tag).
      when (val tag = reader.b()) {
        -1 -> break
        1 -> headers.add(FeatureRecord.ADAPTER.a(reader))
        2 -> rows.add(JobRow.ADAPTER.a(reader))
        3 -> newFeatureRequest = NewFeatureRequest.ADAPTER.a(reader)
        4 -> filterButtons.add(FilterButton.ADAPTER.a(reader))
        5 -> searchIndexStatus = Extent.ADAPTER.a(reader)
        else -> reader.a(tag)
      }
    }
    return MapInfo(
      headers = headers!!,
      rows = rows!!,
      newFeatureRequest = newFeatureRequest,
      filterButtons = filterButtons!!,
      searchIndexStatus = searchIndexStatus,
      unknownFields = reader.a(unknownFields)
    )
  }
}
