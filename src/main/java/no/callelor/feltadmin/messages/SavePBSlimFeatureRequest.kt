/*
 * Immutable proto3 request pairing an optional FeatureModel, pbSlimFeature, with a collection
 * string, plus unknownFields kept from decoding. Its ADAPTER, a SavePBSlimFeatureRequestAdapter,
 * handles the wire format. equals, hashCode and toString all cover the same two fields, and equals
 * and hashCode also cover unknownFields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import no.callelor.common.FeatureModel
import okio.ByteString

class SavePBSlimFeatureRequest(
    val pbSlimFeature: FeatureModel? = null,
    val collection: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SavePBSlimFeatureRequest, Nothing>(ADAPTER, unknownFields) {
  // No builder is generated for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SavePBSlimFeatureRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (pbSlimFeature != other.pbSlimFeature) return false
    if (collection != other.collection) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is computed once and stored in the base class, with a null pbSlimFeature counted as
    // 0. A hash that really is 0 is simply recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (pbSlimFeature?.hashCode() ?: 0)
      result = result * 37 + collection.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (pbSlimFeature != null) result += "pbSlimFeature=$pbSlimFeature"
    // collection is always printed after sanitize, even when it is empty.
    result += """collection=${sanitize(collection)}"""
    return result.joinToString(prefix = "SavePBSlimFeatureRequest{", separator = ", ", postfix =
    "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<SavePBSlimFeatureRequest> = SavePBSlimFeatureRequestAdapter(
        FieldEncoding.LENGTH_DELIMITED,
        SavePBSlimFeatureRequest::class,
        Syntax.PROTO_3
    )
  }
}
