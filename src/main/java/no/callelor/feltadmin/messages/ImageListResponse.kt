/*
 * Immutable message wrapping a list of GeoImage entries plus unknown fields, with value equality,
 * a cached hash and a text form; GetImagesResponseAdapter, held in ADAPTER, performs the wire
 * encoding.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString
import kotlin.collections.emptyList

class ImageListResponse(
  images: List<GeoImage> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ImageListResponse, Nothing>(ADAPTER, unknownFields) {

    /**
     * The constructor argument goes through immutableCopyOf, and this property holds the result
     * rather than the caller's list itself.
     */
    val images: List<GeoImage> = immutableCopyOf("images", images)

    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ImageListResponse) return false
      if (unknownFields != other.unknownFields) return false
      if (images != other.images) return false
      return true
    }

    /**
     * The hash is cached in the inherited slot on first use; a stored 0 means it is not yet
     * computed, so a real hash of 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + images.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // An empty list leaves no entries, so it prints as the prefix and closing brace only.
      if (images.isNotEmpty()) result += """images=$images"""
      return result.joinToString(prefix = "GetImagesResponse{", separator = ", ", postfix = "}")
    }

    companion object {
      const val IMAGES_TAG: Int = 8

      @JvmField
      val ADAPTER: ProtoAdapter<ImageListResponse> = GetImagesResponseAdapter(
          FieldEncoding.LENGTH_DELIMITED,
          ImageListResponse::class,
          Syntax.PROTO_3
      )

      private const val serialVersionUID: Long = 0L
    }
  }
