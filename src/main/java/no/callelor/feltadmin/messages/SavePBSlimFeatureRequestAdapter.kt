/*
 * Reads and writes SavePBSlimFeatureRequest, with pbSlimFeature as a nested FeatureModel on tag 1
 * and collection as a string on tag 2. A null feature or an empty collection is omitted, and
 * decode rebuilds those same defaults. encodedSize, both encoders and decode must therefore keep
 * this skip rule in step.
 */
package no.callelor.feltadmin.messages

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import no.callelor.common.FeatureModel

class SavePBSlimFeatureRequestAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    `type`: KClass<SavePBSlimFeatureRequest>,
    syntax: Syntax
) : ProtoAdapter<SavePBSlimFeatureRequest>(
    fieldEncoding,
    `type`,
    "type.googleapis.com/main.SavePBSlimFeatureRequest",
    syntax,
    null,
    "feltadmin_grpc.proto"
) {
    override fun encodedSize(value: SavePBSlimFeatureRequest): Int {
      var size = value.unknownFields.size
      if (value.pbSlimFeature != null)
          size += FeatureModel.ADAPTER.encodedSizeWithTag(1, value.pbSlimFeature)
      // An empty collection adds nothing, while "roads" on tag 2 adds 7 bytes: a key byte, a
      // length byte and five characters.
      if (value.collection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.collection)
      return size
    }

    override fun encode(writer: ProtoWriter, value: SavePBSlimFeatureRequest) {
      if (value.pbSlimFeature != null)
          FeatureModel.ADAPTER.encodeWithTag(writer, 1, value.pbSlimFeature)
      if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.collection)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Because the reverse writer prepends, unknownFields and tag 2 are written before tag 1, so
     * the output matches the forward encoder's order.
     */
    override fun encode(writer: ReverseProtoWriter, value: SavePBSlimFeatureRequest) {
      writer.writeBytes(value.unknownFields)
      if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.collection)
      if (value.pbSlimFeature != null)
          FeatureModel.ADAPTER.encodeWithTag(writer, 1, value.pbSlimFeature)
    }

    override fun redact(value: SavePBSlimFeatureRequest): SavePBSlimFeatureRequest = value
    override fun decode(reader: ProtoReader): SavePBSlimFeatureRequest {
      var pbSlimFeature: FeatureModel? = null
      var collection: String = ""
      // Tags other than 1 and 2 are kept as raw unknown bytes, and a repeated tag overwrites its
      // earlier value.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          1 -> pbSlimFeature = FeatureModel.ADAPTER.decode(reader)
          2 -> collection = ProtoAdapter.STRING.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return SavePBSlimFeatureRequest(
        pbSlimFeature = pbSlimFeature,
        collection = collection,
        unknownFields = unknownFields
      )
    }
}
