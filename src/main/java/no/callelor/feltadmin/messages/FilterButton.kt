/*
 * Immutable proto3 message holding a list of FilterValue entries and a title, plus any unknown
 * fields carried through from decoding. Equality and hashing cover the unknown fields,
 * filterValues and title, and the hash is computed once and then cached. All conversion to and
 * from bytes goes through the shared ADAPTER in the companion.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class FilterButton(
        filterValues: List<FilterValue> = emptyList(),
        val title: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<FilterButton, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Copied into an immutable list, so a caller who later mutates the list it passed in cannot
     * change this message or make the cached hash stale.
     */
    val filterValues: List<FilterValue> = immutableCopyOf("filterValues", filterValues)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FilterButton) return false

        // Unknown fields are compared first. A mismatch leaves the block and reaches the final
        // return false, so two buttons with equal title and values but different unknown bytes are
        // unequal.
        true.let {
            if (unknownFields != other.unknownFields) return@let
            if (filterValues != other.filterValues) return false
            if (title != other.title) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Cached in the base class; zero means not yet computed.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + filterValues.hashCode()
            result = result * 37 + title.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out of the text, while title always appears, even when it is
        // empty.
        if (filterValues.isNotEmpty()) result += """filterValues=$filterValues"""
        result += """title=${sanitize(title)}"""
        return result.joinToString(", ", prefix = "FilterButton{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FilterButton> = FilterButtonAdapter(FieldEncoding.LENGTH_DELIMITED,
                FilterButton::class,
                Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
