/* Stand-in for the maker's form engine: the kinds of form that it opens (a map feature's attributes). */
package no.callelor.feature.formengine.model

sealed interface FormEngineTypes {
    /** The attributes of feature [featureId] of [layer]; [allowEdit] lets them be changed. */
    data class MapFeature(
        val featureId: String,
        val layer: String,
        val rapidAttachment: String,
        val noAttachment: String,
        val allowEdit: Boolean,
    ) : FormEngineTypes
}
