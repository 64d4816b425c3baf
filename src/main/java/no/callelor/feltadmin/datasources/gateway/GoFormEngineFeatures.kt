/*
 * Implements the form engine's feature access on top of the Go callbacks. Loading and saving are
 * delegated to LoadFeatureFunction and SaveSlimFeatureFunction, which run under runRemoteCall and
 * are each handed this instance. Live updates for a collection come from a chain of flow wrappers:
 * raw callback updates are unwrapped to CollectionUpdate, filtered by collection name and then
 * timestamped. Private helpers issue single Go requests for features, templates, aliases and
 * collections.
 */
package no.callelor.feltadmin.datasources.gateway

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import no.callelor.common.CollectionKey
import no.callelor.common.Feature
import no.callelor.common.FeatureModel
import no.callelor.common.Logger
import no.callelor.common.StringValue
import no.callelor.feature.formengine.data.FeatureResult
import no.callelor.feature.formengine.data.FormEngineFeatures
import no.callelor.feature.formengine.data.SaveFeatureResult
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource
import no.callelor.feltadmin.messages.EmptyRequest
import no.callelor.feltadmin.messages.FeatureByGlobalIdRequest
import no.callelor.feltadmin.messages.NewFeatureRequest
import no.callelor.remote.runRemoteCall

class GoFormEngineFeatures(
    internal val goInitializer: GoInitializer,
    private val goCallbacks: CallbackFlowSource
) : FormEngineFeatures {

    private val logTag = "FeltAdminGoFormEngineFeaturesImpl"

    /**
     * Runs LoadFeatureFunction under runRemoteCall with the label getFeature; all four arguments
     * may be null and are forwarded as given.
     */
    override suspend fun getFeature(
        uuid: String?,
        collectionKey: String?,
        templateKey: String?,
        calculationSnapshot: String?
    ): FeatureResult = runRemoteCall(
        "getFeature",
        LoadFeatureFunction(
            goFormEngineFeatures = this,
            globalId = uuid ?: "",
            collectionName = collectionKey ?: "",
            templateName = templateKey ?: "",
            orgNum = calculationSnapshot
        )
    )

    /**
     * Always throws NotImplementedError, so FeltAdmin callers must not use it.
     */
    override fun getFeatureWithCollection(): Any {
        // Unsupported
        throw NotImplementedError("Not implemented for FeltAdmin")
    }

    /**
     * Looks up an existing feature by collection key and global id; a null uuid returns null at
     * once, a non-empty failure string returns null after logging a warning, and any exception
     * is logged and propagated to the caller.
     */
    internal suspend fun fetchFeature(uuid: String?, collectionKey: String): Feature? {
        if (uuid == null) return null
        return try {
            // GO API
            goInitializer
                .getCallbacks()
                .featureForGlobalId(FeatureByGlobalIdRequest(collection = collectionKey, globalId = uuid))
                .let { response ->
                    if (response.failure.isNotEmpty()) {
                        // A backend failure means the feature does not exist.
                        Logger.warning(logTag, "Feature does not exist")
                        null
                    } else {
                        Feature.fromProto(response.pbSlimFeature)
                    }
                }
            // END GO API
        } catch (ex: Exception) {
            Logger.warning(logTag, "Feature lookup failed")
            throw ex
        }
    }

    /**
     * Asks Go for a new feature built from the given template in the given collection, with the
     * first NewFeatureRequest argument passed as null; errors propagate to the caller.
     */
    internal suspend fun fetchFeatureData(featureCollection: String, featureTemplate: String): Feature {
        return goInitializer
            .getCallbacks()
            .newFeature(NewFeatureRequest(null, featureTemplate, featureCollection))
            .let { Feature.fromProto(it.pbFeature) }
    }

    /**
     * Resolves an alias through the generic AliasForCollection request, with the string wrapped in
     * StringValue both ways.
     */
    internal suspend fun fetchAlias(alias: String): String {
        return goInitializer
            .getCallbacks()
            .request(
                method = "AliasForCollection",
                request = StringValue(alias),
                requestSerializer = StringValue.ADAPTER,
                responseSerializer = StringValue.ADAPTER
            )
            .value
    }

    /**
     * Runs SaveSlimFeatureFunction under runRemoteCall with the label saveFeature; a null feature
     * is passed through unchanged.
     */
    override suspend fun saveFeature(feature: FeatureModel?, tooltipEvaluationJson: String?): SaveFeatureResult = runRemoteCall(
        "saveFeature",
        SaveSlimFeatureFunction(
            goFormEngineFeatures = this,
            slimFeatureToSave = feature ?: throw IllegalArgumentException("feature missing"),
            collectionName = feature.collection
        )
    )

    /**
     * Each call builds a fresh wrapper chain over the callback flow, and nothing runs until the
     * result is collected; unwrapping must come first because filtering needs CollectionUpdate
     * values.
     */
    override fun getLiveFeatureIdsForCollection(collectionKey: String): Flow<Long> {
        val collectionUpdateFlow = goCallbacks.getFlow()
        val unwrapped = UnwrapFlow(collectionUpdateFlow)
        val filtered = FilteredFlow(unwrapped, collectionKey)
        val timestamped = TimestampFlow(filtered)
        val emitter = TimestampEmitter()
        return timestamped.onStart { emitter(this) }
    }

    /**
     * Fetches collections with an empty Collections request and returns the decoded CollectionKey
     * directly; errors propagate to the caller.
     */
    private suspend fun fetchCollectionData(): CollectionKey {
        return goInitializer
            .getCallbacks()
            .request(
                method = "Collections",
                request = EmptyRequest(),
                requestSerializer = EmptyRequest.ADAPTER,
                responseSerializer = CollectionKey.ADAPTER,
            )
    }
}
