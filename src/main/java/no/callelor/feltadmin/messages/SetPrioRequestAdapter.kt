/*
 * Converts SetPrioRequest to and from protobuf wire data, with orgNum as field 1, the repeated
 * jobs list as field 2 and jobType as field 3. The size method, both write methods and the read
 * method must use the same field numbers. They must also agree on what counts as empty: empty
 * values are skipped on write, and the reader's starting values put them back.
 */
package no.callelor.feltadmin.messages

import kotlin.reflect.KClass
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter

class SetPrioRequestAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<SetPrioRequest>,
  syntax: Syntax
) : ProtoAdapter<SetPrioRequest>(
  fieldEncoding,
  type,
  "type.googleapis.com/main.SetPrioRequest",
  syntax,
  null,
  "feltadmin_grpc.proto"
) {
  /**
   * An empty orgNum and a null jobType add nothing. jobs is always passed to the list form of
   * ConfigEntry.ADAPTER, even when the list is empty.
   */
  override fun encodedSize(`value`: SetPrioRequest): Int {
    var size = `value`.unknownFields.size
    if (`value`.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, `value`.orgNum)
    size += ConfigEntry.ADAPTER.asRepeated().encodedSizeWithTag(2, `value`.jobs)
    if (`value`.jobType != null) size += JobType.ADAPTER.encodedSizeWithTag(3, `value`.jobType)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: SetPrioRequest) {
    if (`value`.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, `value`.orgNum)
    ConfigEntry.ADAPTER.asRepeated().encodeWithTag(writer, 2, `value`.jobs)
    if (`value`.jobType != null) JobType.ADAPTER.encodeWithTag(writer, 3, `value`.jobType)
    writer.writeBytes(`value`.unknownFields)
  }

  /**
   * Writes the same fields as the method above, but in exactly reverse order, starting with
   * value.unknownFields. Keep both sequences in step when adding a field.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: SetPrioRequest) {
    writer.writeBytes(`value`.unknownFields)
    if (`value`.jobType != null) JobType.ADAPTER.encodeWithTag(writer, 3, `value`.jobType)
    ConfigEntry.ADAPTER.asRepeated().encodeWithTag(writer, 2, `value`.jobs)
    if (`value`.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, `value`.orgNum)
  }

  /**
   * Each occurrence of field 2 appends one ConfigEntry, so the input order of jobs is kept. If
   * field 1 or field 3 appears more than once, only the last one read is kept. Reading ends when
   * reader.nextTag() returns -1.
   */
  override fun redact(value: SetPrioRequest): SetPrioRequest = value
  override fun decode(reader: ProtoReader): SetPrioRequest {
    var orgNum: String = ""
    val jobs = mutableListOf<ConfigEntry>()
    var jobType: JobType? = null
    val unknownFields = reader.beginMessage()
    var tag = reader.nextTag()
    while (tag != -1) {
      when (tag) {
        1 -> orgNum = ProtoAdapter.STRING.decode(reader)
        2 -> jobs.add(ConfigEntry.ADAPTER.decode(reader))
        3 -> try {
          jobType = JobType.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        else -> reader.readUnknownField(tag)
      }
      tag = reader.nextTag()
    }
    return SetPrioRequest(
      orgNum = orgNum,
      jobs = jobs,
      jobType = jobType,
      unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
    )
  }
}
