// Round trips of the messages through their own adapters, and the error envelope read from answer bytes.
package no.callelor.feltadmin.messages

import no.callelor.common.RpcResponseEnvelope
import no.callelor.common.StringValue
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class MessagesTest {

    @Test
    fun nestedRepeatedAndEnumFieldsSurviveEncodeAndDecode() {
        // The first child fills nested, bytes and boolean fields, while the second sets only
        // globalId, so defaults must also survive the round trip.
        val job = JobDetailResponse(
            title = "Planting 12",
            icon = IconType.PLANTING,
            area = 42L,
            childFeatures = listOf(
                ChildFeature(jobId = JobId("g1", "jobs", "sub"), title = "A", anyGeometryJSON = "{}".encodeUtf8(), done = true),
                ChildFeature(globalId = "g2"),
            ),
            collections = listOf("jobs", "plants"),
            workStatusBadge = StatusBadge("Late", BadgeColor.RED),
        )

        val decoded = JobDetailResponse.ADAPTER.decode(JobDetailResponse.ADAPTER.encode(job))

        // Whole-message equality covers every field at once; the next checks confirm a nested
        // message and an enum inside a nested message specifically.
        assertEquals(job, decoded)
        assertEquals(JobId("g1", "jobs", "sub"), decoded.childFeatures[0].jobId)
        assertEquals(BadgeColor.RED, decoded.workStatusBadge?.color)
    }

    @Test
    fun unknownEnumNumberIsKeptAsUnknownField() {
        val bytes = "0a01782063".decodeHex()

        val decoded = JobDetailResponse.ADAPTER.decode(bytes)

        assertEquals("x", decoded.title)
        // An enum number the adapter does not know leaves the field at its default rather than
        // failing the decode.
        assertEquals(IconType.NO_ICON, decoded.icon)
        assertEquals("2063".decodeHex(), decoded.unknownFields)
        // Re-encoding writes the kept unknown fields back, so the output bytes equal the input.
        assertEquals(bytes, JobDetailResponse.ADAPTER.encodeByteString(decoded))
    }

    @Test
    fun envelopeDecodesFromTheSameBytesAsTheAnswer() {
        val answer = StringValue.ADAPTER.encode(StringValue("abc"))
        val error = RpcResponseEnvelope.ADAPTER.encode(RpcResponseEnvelope(hasError = true, responseError = "boom"))

        // Protobuf decoding merges concatenated messages, and each adapter takes the fields it
        // knows and passes over the rest. One answer buffer can therefore carry both the payload
        // and the error envelope.
        val envelope = RpcResponseEnvelope.ADAPTER.decode(answer + error)
        assertTrue(envelope.hasError)
        assertEquals("boom", envelope.responseError)
        assertEquals("abc", StringValue.ADAPTER.decode(answer + error).value_)

        // Without the envelope's bytes, hasError falls back to its default of false.
        assertFalse(RpcResponseEnvelope.ADAPTER.decode(answer).hasError)
    }
}
