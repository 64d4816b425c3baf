/*
 * Stand-in for the maker's feature library: a feature read from its "slim feature" bytes, with its
 * style (the label it shows and its colour), written back as bytes; and the metadata of a job's image.
 */
package no.callelor.common

import okio.ByteString
import okio.ByteString.Companion.toByteString

data class FeatureStyle(val name: String = "", val color: String = "")

data class FeatureData(val model: FeatureModel, val style: FeatureStyle?) {
    companion object {
        fun parse(bytes: ByteString): FeatureData {
            val model = FeatureModel.ADAPTER.decode(bytes)
            return FeatureData(model, FeatureStyle(model.styleName, model.color))
        }

        fun toDto(data: FeatureData): ByteString =
            data.model.copy(styleName = data.style?.name ?: "", color = data.style?.color ?: "").encode().toByteString()
    }
}

/** The image that a job's report gets. */
data class JobMetadata(val image: Image)
