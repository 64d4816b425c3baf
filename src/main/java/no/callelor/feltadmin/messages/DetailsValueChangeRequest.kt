/*
 * Defines an immutable Wire protobuf message that carries a list of data sources, at most one
 * edited value out of thirteen kinds, and an optional page request. The constructor enforces the
 * single-value rule, and equals, hashCode, toString and copy all walk the same fifteen fields plus
 * the unknown field bytes. The companion ADAPTER converts between the class and wire bytes.
 * encodedSize and both encode methods cover tag 1, tag 10, tags 2 to 7 and 14 to 20, then unknown
 * fields. decode reads tags in any order and rebuilds the message through the constructor, so the
 * constructor's check also guards decoded data.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Every parameter is nullable or defaults to empty, so a no-argument instance is valid and writes
 * no field bytes. pageRequest sits beside the value fields but is not part of their one-value
 * rule.
 */
class DetailsValueChangeRequest(
    source: List<DataSource> = emptyList(),
    val longText: EditModelLongTextValue? = null,
    val shortText: EditModelShortTextValue? = null,
    val dropdown: EditModelDropdownValue? = null,
    val integer: EditModelIntegerValue? = null,
    val boolean: EditModelBoolValue? = null,
    val float: EditModelFloatValue? = null,
    val search: EditModelSearchField? = null,
    val button: EditModelButtonField? = null,
    val date: EditModelDateField? = null,
    val label: EditModelLabelField? = null,
    val uploadFileButton: EditModelUploadFileButtonField? = null,
    val showFileButton: EditModelShowFileButtonField? = null,
    val nameValueInfo: EditModelNameValueInfo? = null,
    val pageRequest: DetailsPageRequest? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<DetailsValueChangeRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Stored through Wire's immutableCopyOf helper, labelled "source". equals, hashCode and
     * toString all read this property, and toString prints it only when it is non-empty.
     */
    val source: List<DataSource> = immutableCopyOf("source", source)

    // The value fields form a oneof: at most one of them may be set.
    init {
        // countNonNull counts only the thirteen value fields; source and pageRequest are outside
        // the rule. A violation throws IllegalArgumentException from the constructor, which is
        // also reached from copy and decode. For example, copy(longText = x) on a message holding
        // shortText fails unless shortText = null is passed as well.
        require(countNonNull(longText, shortText, dropdown, integer, boolean, float, search,
                button, date, label, uploadFileButton, showFileButton, nameValueInfo) <= 1) {
            "At most one of longText, shortText, dropdown, integer, boolean, float, search, button, date, label, uploadFileButton, showFileButton, nameValueInfo may be non-null"
        }
    }

    // Builders are not generated for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not available")

    /**
     * Equality includes unknown fields, so two messages with the same known fields but different
     * unrecognised tags from the wire compare unequal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DetailsValueChangeRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (source != other.source) return false
        if (longText != other.longText) return false
        if (shortText != other.shortText) return false
        if (dropdown != other.dropdown) return false
        if (integer != other.integer) return false
        if (boolean != other.boolean) return false
        if (float != other.float) return false
        if (search != other.search) return false
        if (button != other.button) return false
        if (date != other.date) return false
        if (label != other.label) return false
        if (uploadFileButton != other.uploadFileButton) return false
        if (showFileButton != other.showFileButton) return false
        if (nameValueInfo != other.nameValueInfo) return false
        if (pageRequest != other.pageRequest) return false
        return true
    }

    /**
     * Caches the hash in the base class's hashCode slot and uses 0 to mean not yet computed, so a
     * message whose hash really is 0 is recomputed on every call. Caching holds because every
     * field is a val. Each step multiplies by 37 and adds the next field's hash, null fields add
     * 0, and Int overflow wraps silently.
     */
    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + source.hashCode()
            result = result * 37 + (longText?.hashCode() ?: 0)
            result = result * 37 + (shortText?.hashCode() ?: 0)
            result = result * 37 + (dropdown?.hashCode() ?: 0)
            result = result * 37 + (integer?.hashCode() ?: 0)
            result = result * 37 + (boolean?.hashCode() ?: 0)
            result = result * 37 + (float?.hashCode() ?: 0)
            result = result * 37 + (search?.hashCode() ?: 0)
            result = result * 37 + (button?.hashCode() ?: 0)
            result = result * 37 + (date?.hashCode() ?: 0)
            result = result * 37 + (label?.hashCode() ?: 0)
            result = result * 37 + (uploadFileButton?.hashCode() ?: 0)
            result = result * 37 + (showFileButton?.hashCode() ?: 0)
            result = result * 37 + (nameValueInfo?.hashCode() ?: 0)
            result = result * 37 + (pageRequest?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Lists only set fields in declaration order, skipping null values and an empty source. With
     * only boolean = EditModelBoolValue(true) set, the result is
     * DetailsValueChangeRequest{boolean=EditModelBoolValue{value_=true}}. With nothing set, it is
     * DetailsValueChangeRequest{}.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (source.isNotEmpty()) result += """source=$source"""
        if (longText != null) result += """longText=$longText"""
        if (shortText != null) result += """shortText=$shortText"""
        if (dropdown != null) result += """dropdown=$dropdown"""
        if (integer != null) result += """integer=$integer"""
        if (boolean != null) result += """boolean=$boolean"""
        if (float != null) result += """float=$float"""
        if (search != null) result += """search=$search"""
        if (button != null) result += """button=$button"""
        if (date != null) result += """date=$date"""
        if (label != null) result += """label=$label"""
        if (uploadFileButton != null) result += """uploadFileButton=$uploadFileButton"""
        if (showFileButton != null) result += """showFileButton=$showFileButton"""
        if (nameValueInfo != null) result += """nameValueInfo=$nameValueInfo"""
        if (pageRequest != null) result += """pageRequest=$pageRequest"""
        return result.joinToString(prefix = "DetailsValueChangeRequest{", separator = ", ", postfix =
                "}")
    }

    /**
     * Every parameter defaults to the current value, and the result goes through the constructor,
     * so the one-value check runs again on the new combination.
     */
    fun copy(
        source: List<DataSource> = this.source,
        longText: EditModelLongTextValue? = this.longText,
        shortText: EditModelShortTextValue? = this.shortText,
        dropdown: EditModelDropdownValue? = this.dropdown,
        integer: EditModelIntegerValue? = this.integer,
        boolean: EditModelBoolValue? = this.boolean,
        float: EditModelFloatValue? = this.float,
        search: EditModelSearchField? = this.search,
        button: EditModelButtonField? = this.button,
        date: EditModelDateField? = this.date,
        label: EditModelLabelField? = this.label,
        uploadFileButton: EditModelUploadFileButtonField? = this.uploadFileButton,
        showFileButton: EditModelShowFileButtonField? = this.showFileButton,
        nameValueInfo: EditModelNameValueInfo? = this.nameValueInfo,
        pageRequest: DetailsPageRequest? = this.pageRequest,
        unknownFields: ByteString = this.unknownFields
    ): DetailsValueChangeRequest = DetailsValueChangeRequest(source, longText, shortText, dropdown,
            integer, boolean, float, search, button, date, label, uploadFileButton, showFileButton,
            nameValueInfo, pageRequest, unknownFields)

    companion object {
        // @JvmField exposes ADAPTER as a static field for Java callers. The constructor arguments
        // give a length-delimited wire encoding, the type URL, proto3 syntax, no identity value
        // and the .proto file name.
        @JvmField
        val ADAPTER: ProtoAdapter<DetailsValueChangeRequest> = object :
                ProtoAdapter<DetailsValueChangeRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            DetailsValueChangeRequest::class, 
            "type.googleapis.com/main.DetailsValueChangeRequest", 
            PROTO_3, 
            null, 
            "feltadmin_grpc.proto"
        ) {
            // Must count exactly the bytes the encoders emit, because a nested message's size is
            // written as its length prefix. Null fields and an empty source add 0, so a default
            // instance with empty unknown fields sizes to 0.
            public override fun encodedSize(value: DetailsValueChangeRequest): Int {
                var size = value.unknownFields.size
                size += DataSource.ADAPTER.asRepeated().encodedSizeWithTag(1, value.source)
                size += EditModelLongTextValue.ADAPTER.encodedSizeWithTag(2, value.longText)
                size += EditModelShortTextValue.ADAPTER.encodedSizeWithTag(3, value.shortText)
                size += EditModelDropdownValue.ADAPTER.encodedSizeWithTag(4, value.dropdown)
                size += EditModelIntegerValue.ADAPTER.encodedSizeWithTag(5, value.integer)
                size += EditModelBoolValue.ADAPTER.encodedSizeWithTag(6, value.boolean)
                size += EditModelFloatValue.ADAPTER.encodedSizeWithTag(7, value.float)
                size += EditModelSearchField.ADAPTER.encodedSizeWithTag(14, value.search)
                size += EditModelButtonField.ADAPTER.encodedSizeWithTag(15, value.button)
                size += EditModelDateField.ADAPTER.encodedSizeWithTag(16, value.date)
                size += EditModelLabelField.ADAPTER.encodedSizeWithTag(17, value.label)
                size += EditModelUploadFileButtonField.ADAPTER.encodedSizeWithTag(18,
                        value.uploadFileButton)
                size += EditModelShowFileButtonField.ADAPTER.encodedSizeWithTag(19,
                        value.showFileButton)
                size += EditModelNameValueInfo.ADAPTER.encodedSizeWithTag(20, value.nameValueInfo)
                // pageRequest is sized only when present. Any change to which fields are written
                // must be made here and in both encode methods alike.
                if (value.pageRequest != null) size += DetailsPageRequest.ADAPTER.encodedSizeWithTag(10, value.pageRequest)
                return size
            }

            // Writes source, then pageRequest at tag 10, then the value fields in tag order.
            // Unknown fields are appended last so that unrecognised data survives a decode and
            // re-encode round trip. Null fields write nothing.
            public override fun encode(writer: ProtoWriter, value: DetailsValueChangeRequest): Unit {
                DataSource.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.source)
                if (value.pageRequest != null) DetailsPageRequest.ADAPTER.encodeWithTag(writer, 10, value.pageRequest)
                EditModelLongTextValue.ADAPTER.encodeWithTag(writer, 2, value.longText)
                EditModelShortTextValue.ADAPTER.encodeWithTag(writer, 3, value.shortText)
                EditModelDropdownValue.ADAPTER.encodeWithTag(writer, 4, value.dropdown)
                EditModelIntegerValue.ADAPTER.encodeWithTag(writer, 5, value.integer)
                EditModelBoolValue.ADAPTER.encodeWithTag(writer, 6, value.boolean)
                EditModelFloatValue.ADAPTER.encodeWithTag(writer, 7, value.float)
                EditModelSearchField.ADAPTER.encodeWithTag(writer, 14, value.search)
                EditModelButtonField.ADAPTER.encodeWithTag(writer, 15, value.button)
                EditModelDateField.ADAPTER.encodeWithTag(writer, 16, value.date)
                EditModelLabelField.ADAPTER.encodeWithTag(writer, 17, value.label)
                EditModelUploadFileButtonField.ADAPTER.encodeWithTag(writer, 18, value.uploadFileButton)
                EditModelShowFileButtonField.ADAPTER.encodeWithTag(writer, 19, value.showFileButton)
                EditModelNameValueInfo.ADAPTER.encodeWithTag(writer, 20, value.nameValueInfo)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end backwards, so fields are written
            // here in the exact reverse of the forward encoder. The resulting bytes come out in
            // the same order as there: source, pageRequest, tags 2 to 20, then unknown fields.
            public override fun encode(writer: ReverseProtoWriter, value: DetailsValueChangeRequest)
                    {
                writer.writeBytes(value.unknownFields)
                EditModelNameValueInfo.ADAPTER.encodeWithTag(writer, 20, value.nameValueInfo)
                EditModelShowFileButtonField.ADAPTER.encodeWithTag(writer, 19, value.showFileButton)
                EditModelUploadFileButtonField.ADAPTER.encodeWithTag(writer, 18, value.uploadFileButton)
                EditModelLabelField.ADAPTER.encodeWithTag(writer, 17, value.label)
                EditModelDateField.ADAPTER.encodeWithTag(writer, 16, value.date)
                EditModelButtonField.ADAPTER.encodeWithTag(writer, 15, value.button)
                EditModelSearchField.ADAPTER.encodeWithTag(writer, 14, value.search)
                EditModelFloatValue.ADAPTER.encodeWithTag(writer, 7, value.float)
                EditModelBoolValue.ADAPTER.encodeWithTag(writer, 6, value.boolean)
                EditModelIntegerValue.ADAPTER.encodeWithTag(writer, 5, value.integer)
                EditModelDropdownValue.ADAPTER.encodeWithTag(writer, 4, value.dropdown)
                EditModelShortTextValue.ADAPTER.encodeWithTag(writer, 3, value.shortText)
                EditModelLongTextValue.ADAPTER.encodeWithTag(writer, 2, value.longText)
                if (value.pageRequest != null) DetailsPageRequest.ADAPTER.encodeWithTag(writer, 10, value.pageRequest)
                DataSource.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.source)
            }

            // Starts every field unset and assigns each one as its tag arrives. Unrecognised tags
            // go to readUnknownField, and forEachTag returns their bytes.
            public override fun decode(reader: ProtoReader): DetailsValueChangeRequest {
                var source = mutableListOf<DataSource>()
                var longText: EditModelLongTextValue? = null
                var shortText: EditModelShortTextValue? = null
                var dropdown: EditModelDropdownValue? = null
                var integer: EditModelIntegerValue? = null
                var boolean: EditModelBoolValue? = null
                var float: EditModelFloatValue? = null
                var search: EditModelSearchField? = null
                var button: EditModelButtonField? = null
                var date: EditModelDateField? = null
                var label: EditModelLabelField? = null
                var uploadFileButton: EditModelUploadFileButtonField? = null
                var showFileButton: EditModelShowFileButtonField? = null
                var nameValueInfo: EditModelNameValueInfo? = null
                var pageRequest: DetailsPageRequest? = null
                val unknownFields = reader.forEachTag { tag ->
                  when (tag) {
                    // Repeated field: each tag 1 occurrence appends one element, so three entries
                    // on the wire give a three-element list in arrival order.
                    1 -> source.add(DataSource.ADAPTER.decode(reader))
                    // A singular field seen twice keeps the last value read.
                    2 -> longText = EditModelLongTextValue.ADAPTER.decode(reader)
                    3 -> shortText = EditModelShortTextValue.ADAPTER.decode(reader)
                    4 -> dropdown = EditModelDropdownValue.ADAPTER.decode(reader)
                    5 -> integer = EditModelIntegerValue.ADAPTER.decode(reader)
                    6 -> boolean = EditModelBoolValue.ADAPTER.decode(reader)
                    7 -> float = EditModelFloatValue.ADAPTER.decode(reader)
                    14 -> search = EditModelSearchField.ADAPTER.decode(reader)
                    15 -> button = EditModelButtonField.ADAPTER.decode(reader)
                    16 -> date = EditModelDateField.ADAPTER.decode(reader)
                    17 -> label = EditModelLabelField.ADAPTER.decode(reader)
                    18 -> uploadFileButton = EditModelUploadFileButtonField.ADAPTER.decode(reader)
                    19 -> showFileButton = EditModelShowFileButtonField.ADAPTER.decode(reader)
                    20 -> nameValueInfo = EditModelNameValueInfo.ADAPTER.decode(reader)
                    10 -> pageRequest = DetailsPageRequest.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                  }
                }
                // If the bytes held two different value tags, say 2 and 3, both locals are set and
                // this constructor call throws instead of returning a message.
                return DetailsValueChangeRequest(
                  source = source,
                  longText = longText,
                  shortText = shortText,
                  dropdown = dropdown,
                  integer = integer,
                  boolean = boolean,
                  float = float,
                  search = search,
                  button = button,
                  date = date,
                  label = label,
                  uploadFileButton = uploadFileButton,
                  showFileButton = showFileButton,
                  nameValueInfo = nameValueInfo,
                  pageRequest = pageRequest,
                  unknownFields = unknownFields
                )
            }

            // Redacts each set nested message and every source element with their own adapters,
            // and drops unknown fields. A set field stays set, so the one-value check in copy
            // still passes.
            public override fun redact(value: DetailsValueChangeRequest): DetailsValueChangeRequest =
                    value.copy(
                source = value.source.redactElements(DataSource.ADAPTER),
                longText = value.longText?.let(EditModelLongTextValue.ADAPTER::redact),
                shortText = value.shortText?.let(EditModelShortTextValue.ADAPTER::redact),
                dropdown = value.dropdown?.let(EditModelDropdownValue.ADAPTER::redact),
                integer = value.integer?.let(EditModelIntegerValue.ADAPTER::redact),
                boolean = value.boolean?.let(EditModelBoolValue.ADAPTER::redact),
                float = value.float?.let(EditModelFloatValue.ADAPTER::redact),
                search = value.search?.let(EditModelSearchField.ADAPTER::redact),
                button = value.button?.let(EditModelButtonField.ADAPTER::redact),
                date = value.date?.let(EditModelDateField.ADAPTER::redact),
                label = value.label?.let(EditModelLabelField.ADAPTER::redact),
                uploadFileButton = value.uploadFileButton?.let(EditModelUploadFileButtonField.ADAPTER::redact),
                showFileButton = value.showFileButton?.let(EditModelShowFileButtonField.ADAPTER::redact),
                nameValueInfo = value.nameValueInfo?.let(EditModelNameValueInfo.ADAPTER::redact),
                pageRequest = value.pageRequest?.let(DetailsPageRequest.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
              )
          }

        // Serialization version id, fixed at 0.
        private const val serialVersionUID: Long = 0L
    }
}
