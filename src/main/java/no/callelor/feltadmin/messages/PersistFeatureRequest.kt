/*
 * Holds a request pairing a featureCollection string with pbSlimFeature, a j.f_2 value of the same
 * type as unknownFields that shares its default j.f_2.b. It is encoded through
 * ProtoAdapterPersistFeatureRequest, compares and hashes over a() and both fields, and caches the
 * hash in super.a.
 */
package no.callelor.feltadmin.messages

class PersistFeatureRequest(
        val featureCollection: String = "",
        val pbSlimFeature: j.f_2 = j.f_2.b,
        unknownFields: j.f_2 = j.f_2.b
) : com.c.a.r(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: com.c.a.w<PersistFeatureRequest> = ProtoAdapterPersistFeatureRequest(
                com.c.a.f_2.LENGTH_DELIMITED,
                PersistFeatureRequest::class,
                com.c.a.ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PersistFeatureRequest) return false
        if (a() != other.a()) return false
        return featureCollection == other.featureCollection
                && pbSlimFeature == other.pbSlimFeature
    }

    override fun hashCode(): Int {
        var result = super.a
        if (result != 0) return result
        result = a().hashCode()
        result = result * 37 + featureCollection.hashCode()
        // With featureCollection left at "", which hashes to 0, the result is (a().hashCode()*37 +
        // 0)*37 + pbSlimFeature.hashCode().
        result = result * 37 + pbSlimFeature.hashCode()
        super.a = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """featureCollection=${com.c.a.a.b_2.a(featureCollection)}"""
        // pbSlimFeature is printed through its own toString, while featureCollection goes through
        // com.c.a.a.b_2.a like the other strings in these messages.
        result += """pbSlimFeature=$pbSlimFeature"""
        return result.joinToString(prefix = "PersistFeatureRequest{", separator = ", ", postfix = "}")
    }
}
