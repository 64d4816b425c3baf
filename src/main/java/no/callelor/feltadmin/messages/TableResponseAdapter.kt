/*
 * Serializes MapInfo as a proto3 message with repeated fields 1, 2 and 4 and optional message
 * fields 3 and 5. Each element is delegated to its own type's ADAPTER. The size method, forward
 * write and reverse write visit the same fields under the same conditions. The reader rebuilds a
 * MapInfo from whatever tags arrive and leaves absent fields empty or null.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import kotlin.reflect.KClass

class TableResponseAdapter(
  fieldEncoding: FieldEncoding,
  `type`: KClass<MapInfo>,
  syntax: Syntax
) : ProtoAdapter<MapInfo>(
  fieldEncoding, 
  `type`, 
  "type.googleapis.com/main.TableResponse",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  // Encoded size of the message
  override fun encodedSize(value: MapInfo): Int {
    var size = value.unknownFields.size
    // Repeated fields go through h() on the element adapter and are never guarded, so an empty
    // list is passed along as well; only the singular message fields are skipped when null.
    size += FeatureRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.headers)
    size += JobRow.ADAPTER.asRepeated().encodedSizeWithTag(2, value.rows)
    if (value.newFeatureRequest != null) size += NewFeatureRequest.ADAPTER.encodedSizeWithTag(3, value.newFeatureRequest)
    size += FilterButton.ADAPTER.asRepeated().encodedSizeWithTag(4, value.filterButtons)
    if (value.searchIndexStatus != null) size += Extent.ADAPTER.encodedSizeWithTag(5, value.searchIndexStatus)
    return size
  }

  // Writes the fields first to last
  override fun encode(writer: ProtoWriter, value: MapInfo) {
    FeatureRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.headers)
    JobRow.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rows)
    if (value.newFeatureRequest != null) NewFeatureRequest.ADAPTER.encodeWithTag(writer, 3, value.newFeatureRequest)
    FilterButton.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.filterButtons)
    if (value.searchIndexStatus != null) Extent.ADAPTER.encodeWithTag(writer, 5, value.searchIndexStatus)
    writer.writeBytes(value.unknownFields)
  }

  // Writes the fields last to first
  override fun encode(writer: ReverseProtoWriter, value: MapInfo) {
    // Fields are visited from 5 down to 1 after unknownFields, the mirror of the forward writer; a new field
    // must be added in both orders and in the size method.
    writer.writeBytes(value.unknownFields)
    if (value.searchIndexStatus != null) Extent.ADAPTER.encodeWithTag(writer, 5, value.searchIndexStatus)
    FilterButton.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.filterButtons)
    if (value.newFeatureRequest != null) NewFeatureRequest.ADAPTER.encodeWithTag(writer, 3, value.newFeatureRequest)
    JobRow.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rows)
    FeatureRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.headers)
  }

  // Reads a message
  override fun redact(value: MapInfo): MapInfo = value
  override fun decode(reader: ProtoReader): MapInfo {
    val headers = mutableListOf<FeatureRecord>()
    val rows = mutableListOf<JobRow>()
    var newFeatureRequest: NewFeatureRequest? = null
    val filterButtons = mutableListOf<FilterButton>()
    var searchIndexStatus: Extent? = null
    val unknownFields = reader.beginMessage()
    while (true) {
      // Each occurrence of tag 1, 2 or 4 appends, so list order follows wire order; for tags 3 and
      // 5 a later occurrence replaces the earlier one. -1 ends the loop, and any other tag goes to
      // reader.readUnknownField(tag).
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> headers.add(FeatureRecord.ADAPTER.decode(reader))
        2 -> rows.add(JobRow.ADAPTER.decode(reader))
        3 -> newFeatureRequest = NewFeatureRequest.ADAPTER.decode(reader)
        4 -> filterButtons.add(FilterButton.ADAPTER.decode(reader))
        5 -> searchIndexStatus = Extent.ADAPTER.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return MapInfo(
      headers = headers!!,
      rows = rows!!,
      newFeatureRequest = newFeatureRequest,
      filterButtons = filterButtons!!,
      searchIndexStatus = searchIndexStatus,
      unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
    )
  }
}
