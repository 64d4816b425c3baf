/*
 * Encodes and decodes ImageListResponse as a proto3 message whose only known field, tag 1, repeats
 * once for each GeoImage. asRepeated writes every element as its own tagged, length-delimited
 * entry, so an empty list adds no bytes. decode rebuilds the list in wire order by appending one
 * element for each tag-1 occurrence, and keeps other tags as unknownFields.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class GetImagesResponseAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    type: KClass<ImageListResponse>,
    syntax: Syntax
  ) : ProtoAdapter<ImageListResponse>(
    fieldEncoding,
    type,
    "type.googleapis.com/main.GetImagesResponse",
    syntax,
    null,
    "feltadmin_grpc.proto"
  ) {
    override fun encodedSize(value: ImageListResponse): Int {
      var size = value.unknownFields.size
      // The size is the sum, over all elements, of each key, length prefix and encoded GeoImage,
      // plus the raw unknown bytes.
      size += GeoImage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.images)
      return size
    }

    override fun encode(writer: ProtoWriter, value: ImageListResponse) {
      GeoImage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.images)
      writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: ImageListResponse) {
      // unknownFields is written first here because the reverse writer prepends, which leaves it
      // after the images in the final bytes, as in the forward encode.
      writer.writeBytes(value.unknownFields)
      GeoImage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.images)
    }

    override fun redact(value: ImageListResponse): ImageListResponse = value
    override fun decode(reader: ProtoReader): ImageListResponse {
      val images = mutableListOf<GeoImage>()
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          1 -> images.add(GeoImage.ADAPTER.decode(reader))
          else -> reader.readUnknownField(tag)
        }
      }
      return ImageListResponse(
        images = images,
        unknownFields = unknownFields
      )
    }
  }
