/*
 * Converts JobDetailResponse to and from the protobuf wire format for Wire, covering tags 1 to 10.
 * encodedSize and both encode methods share one set of rules. The proto3 defaults (empty string,
 * NO_ICON, 0, empty bytes, null badge) are skipped, and repeated fields write one record per
 * element. Nested messages and the enum are handed to their own adapters. decode mirrors this,
 * starting every field at that same default.
 */
package no.callelor.feltadmin.messages

import okio.ByteString
import kotlin.reflect.KClass

class JobDetailsAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  messageType: KClass<JobDetailResponse>,

  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<JobDetailResponse>(
  fieldEncoding,
  messageType,
  "type.googleapis.com/main.JobDetailsReponse",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  /**
   * Sums exactly the fields that encode writes. A field added to encode must also be counted here,
   * or the length prefix given to the writer will not match the bytes produced.
   */
  override fun encodedSize(`value`: JobDetailResponse): Int {
    var size = value.unknownFields.size
    if (value.title != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
    if (value.orderNum != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.orderNum)
    if (value.type != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(3, value.type)
    if (value.icon != no.callelor.feltadmin.messages.IconType.NO_ICON) size += no.callelor.feltadmin.messages.IconType.ADAPTER.encodedSizeWithTag(4, value.icon)
    // Area is written as an unsigned varint. A value of 300 costs 1 key byte plus 2 data bytes,
    // while a negative Long is read as a huge unsigned number and takes 10 data bytes.
    if (value.area != 0L) size += com.squareup.wire.ProtoAdapter.UINT64.encodedSizeWithTag(5, value.area)
    if (value.skogfondSum != "") size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(6, value.skogfondSum)
    size += no.callelor.feltadmin.messages.ChildFeature.ADAPTER.asRepeated().encodedSizeWithTag(7, value.childFeatures)
    // Each collection name becomes its own tag 8 record. For example, ["a","bc"] adds
    // (1+1+1)+(1+1+2)=7 bytes.
    size += com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.collections)
    if (value.anyGeometryJSON != ByteString.EMPTY) size += com.squareup.wire.ProtoAdapter.BYTES.encodedSizeWithTag(9, value.anyGeometryJSON)
    // A present badge is counted even when all of its own fields are defaults, since only null is
    // skipped. An empty badge still costs a key byte and a zero length byte.
    if (value.workStatusBadge != null) size += no.callelor.feltadmin.messages.StatusBadge.ADAPTER.encodedSizeWithTag(10, value.workStatusBadge)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: JobDetailResponse) {
    if (value.title != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
    if (value.orderNum != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orderNum)
    if (value.type != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.type)
    if (value.icon != no.callelor.feltadmin.messages.IconType.NO_ICON) no.callelor.feltadmin.messages.IconType.ADAPTER.encodeWithTag(writer, 4, value.icon)
    if (value.area != 0L) com.squareup.wire.ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.area)
    if (value.skogfondSum != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 6, value.skogfondSum)
    no.callelor.feltadmin.messages.ChildFeature.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.childFeatures)
    com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.collections)
    if (value.anyGeometryJSON != ByteString.EMPTY) com.squareup.wire.ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.anyGeometryJSON)
    if (value.workStatusBadge != null) no.callelor.feltadmin.messages.StatusBadge.ADAPTER.encodeWithTag(writer, 10, value.workStatusBadge)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer prepends, so the order runs from tag 10 back to tag 1 with the unknown
   * fields first. This yields the same byte order as the forward encode.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: JobDetailResponse) {
    writer.writeBytes(value.unknownFields)
    if (value.workStatusBadge != null) no.callelor.feltadmin.messages.StatusBadge.ADAPTER.encodeWithTag(writer, 10, value.workStatusBadge)
    if (value.anyGeometryJSON != ByteString.EMPTY) com.squareup.wire.ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.anyGeometryJSON)
    com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.collections)
    no.callelor.feltadmin.messages.ChildFeature.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.childFeatures)
    if (value.skogfondSum != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 6, value.skogfondSum)
    if (value.area != 0L) com.squareup.wire.ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.area)
    if (value.icon != no.callelor.feltadmin.messages.IconType.NO_ICON) no.callelor.feltadmin.messages.IconType.ADAPTER.encodeWithTag(writer, 4, value.icon)
    if (value.type != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.type)
    if (value.orderNum != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orderNum)
    if (value.title != "") com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
  }

  override fun redact(value: JobDetailResponse): JobDetailResponse = value
  override fun decode(reader: com.squareup.wire.ProtoReader): JobDetailResponse {
    var title: String = ""
    var orderNum: String = ""
    var type: String = ""
    var icon: no.callelor.feltadmin.messages.IconType = no.callelor.feltadmin.messages.IconType.NO_ICON
    var area: Long = 0L
    var skogfondSum: String = ""
    val childFeatures = mutableListOf<ChildFeature>()
    val collections = mutableListOf<String>()
    var anyGeometryJSON: ByteString = ByteString.EMPTY
    var workStatusBadge: StatusBadge? = null
    // A field missing from the input keeps the default set above. A scalar tag seen twice keeps
    // its last value, while the repeated tags 7 and 8 append.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> title = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
        2 -> orderNum = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
        3 -> type = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
        // An icon number with no IconType constant is not lost. It is stored as a varint unknown
        // field under tag 4 and icon keeps its earlier value, so the number is written back out
        // with unknownFields on re-encode.
        4 -> try {
          icon = no.callelor.feltadmin.messages.IconType.ADAPTER.decode(reader)
        } catch (e: com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(tag, com.squareup.wire.FieldEncoding.VARINT,
              e.value.toLong())
        }
        5 -> area = com.squareup.wire.ProtoAdapter.UINT64.decode(reader)
        6 -> skogfondSum = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
        7 -> childFeatures.add(no.callelor.feltadmin.messages.ChildFeature.ADAPTER.decode(reader))
        8 -> collections.add(com.squareup.wire.ProtoAdapter.STRING.decode(reader))
        9 -> anyGeometryJSON = com.squareup.wire.ProtoAdapter.BYTES.decode(reader)
        // A badge read here replaces any earlier tag 10 record rather than merging with it.
        10 -> workStatusBadge = no.callelor.feltadmin.messages.StatusBadge.ADAPTER.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // The mutable lists built above go to the constructor, which turns them into read-only lists.
    return JobDetailResponse(
      title = title,
      orderNum = orderNum,
      type = type,
      icon = icon,
      area = area,
      skogfondSum = skogfondSum,
      childFeatures = childFeatures,
      collections = collections,
      anyGeometryJSON = anyGeometryJSON,
      workStatusBadge = workStatusBadge,
      unknownFields = unknownFields
    )
  }
}
