/*
 * Holds one invoice line with three string fields, description, title and unit, each defaulting to
 * empty, as an immutable protobuf message read and written through ADAPTER, an InvoiceLineAdapter.
 * The class itself provides equality, a cached hash over the three fields and the unknown fields,
 * and a text form.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class InvoiceLine(
    val description: String = "",
    val title: String = "",
    val unit: String = "",
    /** The line's own global id, which opens and deletes it. */
    val globalId: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InvoiceLine, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists, and this always throws, so copies must be made with the constructor.
     */
    override fun newBuilder(): Nothing = throw UnsupportedOperationException(  )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InvoiceLine) return false
        // Unknown fields take part in equality, so two lines can differ even when all three
        // strings match.
        if (unknownFields != other.unknownFields) return false
        if (description != other.description) return false
        if (title != other.title) return false
        if (unit != other.unit) return false
        if (globalId != other.globalId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks an uncomputed cached hash. The fields are then folded in declaration order
        // with multiplier 37.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + description.hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + unit.hashCode()
            result = result * 37 + globalId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """description=${sanitize(description)}"""
        result += """title=${sanitize(title)}"""
        // unit is kept as text, so no numeric parsing or rounding happens in this class, and all
        // fields always appear.
        result += """unit=${sanitize(unit)}"""
        result += """globalId=${sanitize(globalId)}"""
        return result.joinToString(prefix = "InvoiceLine{", separator = ", ", postfix = "}")
    }

    companion object {
        @field:JvmField
        val ADAPTER: ProtoAdapter<InvoiceLine> = InvoiceLineAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            InvoiceLine::class,
            Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }
}
