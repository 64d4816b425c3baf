/*
 * Describes a kind of job with three plain string fields, each defaulting to the empty string. It
 * is an immutable value made only through its constructor, and the companion's JobTypeAdapter does
 * the encoding. equals and hashCode cover the unknown fields as well as the named ones.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class JobType(
    val subCollection: String = "",
    val short: String = "",
    val name: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<JobType, Nothing>(ADAPTER, unknownFields) {
    // Messages are created through their constructors; there is no builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not available")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is JobType) return false
        if (unknownFields != other.unknownFields) return false
        if (subCollection != other.subCollection) return false
        if (short != other.short) return false
        if (name != other.name) return false
        return true
    }

    /**
     * The hash is cached in the base class after the first call. Since 0 means not yet computed, a
     * message whose hash works out to 0 is hashed afresh each time.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + subCollection.hashCode()
            result = result * 37 + short.hashCode()
            result = result * 37 + name.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // All three fields are printed even when empty, and each is passed through sanitize first.
        result += """subCollection=${sanitize(subCollection)}"""
        result += """short=${sanitize(short)}"""
        result += """name=${sanitize(name)}"""
        return result.joinToString(prefix = "JobType{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<JobType> = JobTypeAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            JobType::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }
}
