/*
 * Builds a FormFeature for one globalId: it logs the request, fetches the stored feature and falls
 * back to template data for the collection when none exists, then combines flags, messages, type
 * and data into the result.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.common.Feature
import no.callelor.common.Logger
import no.callelor.feature.formengine.model.FormFeature
import no.callelor.feature.formengine.model.defaultFeatureData
import no.callelor.remote.RemoteCall

class LoadFeatureFunction(
    private val goFormEngineFeatures: GoFormEngineFeatures,
    private val collectionName: String,
    private val globalId: String,
    private val orgNum: String?,
    private val templateName: String
) : RemoteCall<FormFeature> {
    override suspend operator fun invoke(): FormFeature {
        Logger.log(
            goFormEngineFeatures.getLogTag(),
            "Get feature collectionName: $collectionName, globalId: $globalId orgNum: $orgNum"
        )
        // The alias is fetched only when an orgNum was given; otherwise it stays null.
        val alias = if (orgNum != null) goFormEngineFeatures.fetchAlias(collectionName) else null
        val feature = goFormEngineFeatures.fetchFeature(globalId, collectionName)
        val pbFeature: Feature = feature
            ?: goFormEngineFeatures.fetchFeatureData(collectionName, templateName)

        // These flags must be non-null on both the fetched and the template feature, or !! throws
        // NullPointerException.
        val isLocked = pbFeature.isLocked!!
        val isDraft = pbFeature.isDraft!!
        val isDeleted = pbFeature.isDeleted!!
        val messages = pbFeature.messages
        // True only when fetchFeature returned a feature, false when the template fallback was
        // used.
        val hasGoFeature = feature != null

        val type = goFormEngineFeatures.fetchType(collectionName)
        val data = pbFeature.data ?: defaultFeatureData()

        return FormFeature(
            globalId = globalId,
            collectionId = collectionName,
            isLocked = isLocked,
            isDraft = isDraft,
            isDeleted = isDeleted,
            messages = messages,
            alias = alias,
            hasGoFeature = hasGoFeature,
            type = type,
            data = data,
            files = listOf()
        )
    }
}
