/*
 * Carries a map identify request: a point given by x and y, a map width in metres, a wkid, a
 * session id and a list of layer names. The message is immutable and made only through its
 * constructor. The companion's MapIdentifyRequestAdapter does the wire encoding. equals and
 * hashCode cover every field plus the unknown fields, and the hash is cached after first use.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class IdentifyMapRequest(
    val x: kotlin.Double = 0.0,
    val y: kotlin.Double = 0.0,
    val mapWidthMeters: kotlin.Double = 0.0,
    val wkid: kotlin.Long = 0L,
    val sessionId: kotlin.String = "",
    layerNames: List<kotlin.String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<IdentifyMapRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The constructor argument goes through immutableCopyOf. The value it returns, not the
     * argument, is what equals, hashCode, toString and the adapter read.
     */
    val layerNames: List<kotlin.String> = immutableCopyOf("layerNames", layerNames)

    // Messages are created through their constructors; there is no builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not available")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IdentifyMapRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (x != other.x) return false
        if (y != other.y) return false
        if (mapWidthMeters != other.mapWidthMeters) return false
        if (wkid != other.wkid) return false
        if (sessionId != other.sessionId) return false
        if (layerNames != other.layerNames) return false
        return true
    }

    /**
     * The hash is computed once and kept in the base class field. A computed value of 0 looks
     * uncomputed, so it is worked out again on each call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + x.hashCode()
            result = result * 37 + y.hashCode()
            result = result * 37 + mapWidthMeters.hashCode()
            result = result * 37 + wkid.hashCode()
            result = result * 37 + sessionId.hashCode()
            result = result * 37 + layerNames.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """x=$x"""
        result += """y=$y"""
        result += """mapWidthMeters=$mapWidthMeters"""
        result += """wkid=$wkid"""
        result += """sessionId=${sanitize(sessionId)}"""
        // Layer names appear only when the list is non-empty. The scalar fields are always
        // printed, including zero and empty values.
        if (layerNames.isNotEmpty()) result += """layerNames=${sanitize(layerNames)}"""
        return result.joinToString(prefix = "MapIdentifyRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<IdentifyMapRequest> = MapIdentifyRequestAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            IdentifyMapRequest::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }
}
