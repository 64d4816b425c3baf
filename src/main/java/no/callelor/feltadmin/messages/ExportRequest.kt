/*
 * Describes an export request: an optional ConfigEntry jobId, a filename, and a Target kind that
 * defaults to None_. Wire-format work is delegated to ADAPTER, while this class supplies value
 * equality, hashing and a text form. The defaults match the values the adapter skips when writing,
 * so an omitted field decodes back to the same default.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ExportRequest(
    val jobId: ConfigEntry? = null,
    val filename: String = "",
    val target: Target = Target.None_,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ExportRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * There is no builder, and this always throws, so new values are made through the constructor.
     */
    override fun newBuilder(): Nothing = throw UnsupportedOperationException("")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExportRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (jobId != other.jobId) return false
        if (filename != other.filename) return false
        if (target != other.target) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // When jobId is null, Kotlin's nullable hashCode contributes 0.
            result = result * 37 + jobId.hashCode()
            result = result * 37 + filename.hashCode()
            result = result * 37 + target.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // jobId is listed only when set, while filename and target always appear, even at their
        // defaults.
        if (jobId != null) result += """jobId=$jobId"""
        result += """filename=${sanitize(filename)}"""
        result += """target=$target"""
        return result.joinToString(prefix = "ImageRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @field:JvmField
        val ADAPTER: ProtoAdapter<ExportRequest> = ExportRequestAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ExportRequest::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }
}
