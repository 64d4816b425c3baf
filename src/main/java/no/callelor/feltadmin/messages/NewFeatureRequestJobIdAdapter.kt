/*
 * Serialises NewFeatureRequest under proto3 rules, with jobId at tag 1 and the two strings at tags
 * 2 and 3. Each field is written only when it differs from its default, null or the empty string.
 * encodedSize applies exactly the same checks, so a length prefix computed from it matches what
 * encode emits. decode starts from those defaults, so a field missing from the wire and a field
 * sent as its default read back identically.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class NewFeatureRequestJobIdAdapter : ProtoAdapter<NewFeatureRequest>(
    FieldEncoding.LENGTH_DELIMITED,
    NewFeatureRequest::class,
    "type.googleapis.com/main.NewFeatureRequestJobId",
    Syntax.PROTO_3,
    null,
    "feltadmin_grpc.proto"
) {
    override fun encodedSize(value: NewFeatureRequest): Int {
        var size = value.unknownFields.size
        if (value.jobId != null) size += ConfigEntry.ADAPTER.encodedSizeWithTag(1, value.jobId)
        // A string's size comes from its UTF-8 bytes, not its character count. For example, a
        // templateName of "é" costs a 1-byte key, a 1-byte length and 2 payload bytes, 4 in all.
        if (value.templateName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.templateName)
        if (value.featureCollection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.featureCollection)
        return size
    }

    override fun encode(writer: ProtoWriter, value: NewFeatureRequest) {
        if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
        if (value.templateName != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.templateName)
        if (value.featureCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.featureCollection)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * Writing back to front puts unknown fields first, then tags 3, 2 and 1. The finished buffer
     * therefore reads tag 1 first, matching the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: NewFeatureRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.featureCollection != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                value.featureCollection)
        if (value.templateName != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.templateName)
        if (value.jobId != null) ConfigEntry.ADAPTER.encodeWithTag(writer, 1, value.jobId)
    }

    override fun decode(reader: ProtoReader): NewFeatureRequest {
        var jobId: ConfigEntry? = null
        var templateName: String = ""
        var featureCollection: String = ""
        val token = reader.beginMessage()
        var tag = reader.nextTag()
        while (tag != -1) {
            when (tag) {
                // A later tag 1 replaces the earlier ConfigEntry instead of merging with it. The
                // same last-one-wins rule holds for tags 2 and 3.
                1 -> jobId = ConfigEntry.ADAPTER.decode(reader)
                2 -> templateName = ProtoAdapter.STRING.decode(reader)
                3 -> featureCollection = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
            tag = reader.nextTag()
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return NewFeatureRequest(
            jobId = jobId,
            templateName = templateName!!,
            featureCollection = featureCollection!!,
            unknownFields = unknownFields
        )
    }

    // No field is marked redacted; only unknown fields are dropped
    override fun redact(value: NewFeatureRequest): NewFeatureRequest = NewFeatureRequest(
        jobId = value.jobId?.let { ConfigEntry.ADAPTER.redact(it) },
        templateName = value.templateName,
        featureCollection = value.featureCollection,
        unknownFields = ByteString.EMPTY
    )
}
