/* Stand-in for the maker's feature library: a stored feature as the form engine reads it (its flags, messages and data). */
package no.callelor.common

import okio.ByteString

data class Feature(
    val isLocked: Boolean?,
    val isDraft: Boolean?,
    val isDeleted: Boolean?,
    val messages: List<String>,
    val data: FeatureModel?,
) {
    companion object {
        fun fromProto(bytes: ByteString): Feature {
            val model = FeatureModel.ADAPTER.decode(bytes)
            return Feature(isLocked = false, isDraft = false, isDeleted = model.deleted, messages = emptyList(), data = model)
        }
    }
}
