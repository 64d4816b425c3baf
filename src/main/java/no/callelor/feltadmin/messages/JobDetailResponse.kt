/*
 * Immutable proto3 message carrying job details: text fields, an IconType, a numeric area, nested
 * ChildFeature entries, collection names, raw geometry bytes and an optional StatusBadge.
 * JobDetailsAdapter, exposed as ADAPTER, does all wire conversion, and its decoder builds
 * instances through this constructor. equals and hashCode give value semantics over every field
 * plus unknownFields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.collections.emptyList

/**
 * The defaults match the proto3 zero values that the adapter leaves out when encoding, so a field
 * left at its default never appears on the wire. workStatusBadge is the only nullable field, and
 * null means the badge is absent.
 */
class JobDetailResponse(
  val title: String = "",
  val orderNum: String = "",
  val type: String = "",
  val icon: IconType = IconType.NO_ICON,
  val area: Long = 0L,
  val skogfondSum: String = "",
  childFeatures: List<ChildFeature> = emptyList(),
  collections: List<String> = emptyList(),
  val anyGeometryJSON: ByteString = ByteString.EMPTY,
  val workStatusBadge: StatusBadge? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : com.squareup.wire.Message<JobDetailResponse, Nothing>(ADAPTER,
    unknownFields) {
  /**
   * Both lists are held as read-only lists produced by Wire's immutableCopyOf, so a list passed in
   * by the decoder is not exposed as mutable.
   */
  val childFeatures: List<ChildFeature> = com.squareup.wire.internal.immutableCopyOf("childFeatures", childFeatures)

  val collections: List<String> = com.squareup.wire.internal.immutableCopyOf("collections", collections)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not available for this message")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is JobDetailResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (orderNum != other.orderNum) return false
    if (type != other.type) return false
    if (icon != other.icon) return false
    if (area != other.area) return false
    if (skogfondSum != other.skogfondSum) return false
    if (childFeatures != other.childFeatures) return false
    if (collections != other.collections) return false
    if (anyGeometryJSON != other.anyGeometryJSON) return false
    if (workStatusBadge != other.workStatusBadge) return false
    return true
  }

  /**
   * Cached in super.hashCode like the other messages. A null workStatusBadge contributes 0 to the
   * running product.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + orderNum.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + area.hashCode()
      result = result * 37 + skogfondSum.hashCode()
      result = result * 37 + childFeatures.hashCode()
      result = result * 37 + collections.hashCode()
      result = result * 37 + anyGeometryJSON.hashCode()
      result = result * 37 + (workStatusBadge?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${com.squareup.wire.internal.sanitize(title)}"""
    result += """orderNum=${com.squareup.wire.internal.sanitize(orderNum)}"""
    result += """type=${com.squareup.wire.internal.sanitize(type)}"""
    result += """icon=$icon"""
    result += """area=$area"""
    result += """skogfondSum=${com.squareup.wire.internal.sanitize(skogfondSum)}"""
    if (childFeatures.isNotEmpty()) result += """childFeatures=$childFeatures"""
    // Empty lists and a null badge are left out of the text. Strings, including each collection
    // name, are escaped by sanitize.
    if (collections.isNotEmpty()) result += """collections=${com.squareup.wire.internal.sanitize(collections)}"""
    result += """anyGeometryJSON=$anyGeometryJSON"""
    workStatusBadge?.let { result += """workStatusBadge=$it""" }
    return result.joinToString(prefix = "JobDetailsReponse{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * Tag number of the repeated collections field, the same 8 that the adapter uses to write and
     * read it.
     */
    const val COLLECTIONS_TAG: Int = 8

    /**
     * Created once per class. The encoding is LENGTH_DELIMITED because an embedded message is
     * always written as a length-prefixed record.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<JobDetailResponse> = JobDetailsAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      JobDetailResponse::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
