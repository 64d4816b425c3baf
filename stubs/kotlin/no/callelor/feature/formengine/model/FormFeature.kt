/* Stand-in for the maker's form engine: a feature as a form shows it (its flags, messages, collection alias and type, and its data). */
package no.callelor.feature.formengine.model

import no.callelor.common.FeatureModel

data class FormFeature(
    val globalId: String,
    val collectionId: String,
    val isLocked: Boolean,
    val isDraft: Boolean,
    val isDeleted: Boolean,
    val messages: List<String>,
    val alias: String?,
    val hasGoFeature: Boolean,
    val type: String,
    val data: FeatureModel,
    val files: List<String>,
)

/** The data of a feature that has none yet. */
fun defaultFeatureData() = FeatureModel()
