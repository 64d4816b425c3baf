/* Stand-in for the maker's form engine: the kinds of form that it opens (a map feature's attributes). */
package no.callelor.feature.formengine.model

sealed interface FormEngineTypes {
    /**
     * The attributes of feature [featureId] of [layer]; [allowEdit] lets them be changed. The info
     * pane's form is made from the identified feature's [attributes] instead, read-only.
     */
    data class MapFeature(
        val featureId: String,
        val layer: String,
        val rapidAttachment: String,
        val noAttachment: String,
        val allowEdit: Boolean,
        val attributes: Map<String, String> = emptyMap(),
    ) : FormEngineTypes {
        constructor(attributes: Map<String, String>, layerId: String, layerGUID: String, type: String, validate: Boolean, withMap: Boolean) :
            this(layerGUID, layerId, "", "", false, attributes)
    }
}
