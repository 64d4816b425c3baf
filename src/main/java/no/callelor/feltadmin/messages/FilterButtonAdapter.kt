/*
 * Converts FilterButton to and from protobuf wire bytes: field 1 holds each FilterValue, field 2
 * holds the title, and unrecognised tags pass through as unknown fields. encodedSize must agree
 * byte for byte with what both encode methods write, so any change to one field's condition has to
 * be made in all three methods.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class FilterButtonAdapter internal constructor(
        fieldEncoding: FieldEncoding,
        type: KClass<FilterButton>,
        syntax: Syntax
) : ProtoAdapter<FilterButton>(fieldEncoding, type, "type.googleapis.com/main.FilterButton", syntax, null, "feltadmin_grpc.proto") {
    override fun encodedSize(value: FilterButton): Int {
        var size = value.unknownFields.size
        size += FilterValue.ADAPTER.asRepeated().encodedSizeWithTag(1, value.filterValues)
        // An empty title is the proto3 default and is not written. For the title "ab" this adds
        // one key byte, one length byte and two data bytes, 4 in all.
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
        return size
    }

    override fun encode(writer: ProtoWriter, value: FilterButton) {
        FilterValue.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.filterValues)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer fills its buffer from the end, so fields are written in the opposite
     * order to the forward encode to give the same bytes, with unknown fields last on the wire.
     */
    override fun encode(writer: ReverseProtoWriter, value: FilterButton) {
        writer.writeBytes(value.unknownFields)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        FilterValue.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.filterValues)
    }

    override fun redact(value: FilterButton): FilterButton = value
    override fun decode(reader: ProtoReader): FilterButton {
        val filterValues = mutableListOf<FilterValue>()
        var title: String = ""
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                // Each occurrence of tag 1 appends one element, so repeated entries accumulate in
                // wire order. A repeated tag 2 overwrites the earlier one, so the last title wins.
                1 -> filterValues.add(FilterValue.ADAPTER.decode(reader))
                2 -> title = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return FilterButton(
                filterValues = filterValues,
                title = title,
                unknownFields = unknownFields
        )
    }
}
