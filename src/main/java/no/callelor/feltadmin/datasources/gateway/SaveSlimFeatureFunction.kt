/*
 * Saves a slim feature through the gateway client as one remote call and returns the FeatureModel
 * decoded from the response.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.common.FeatureModel
import no.callelor.feltadmin.messages.SavePBSlimFeatureRequest
import no.callelor.remote.RemoteCall

class SaveSlimFeatureFunction(
    private val goFormEngineFeatures: GoFormEngineFeatures,
    private val slimFeatureToSave: FeatureModel,
    private val collectionName: String
    ) : RemoteCall<FeatureModel> {
    override suspend operator fun invoke(): FeatureModel {
        // The request pairs the feature with its collection name; the result is the model decoded
        // from the server's reply, not the object passed in.
        return goFormEngineFeatures
            .getProvider()
            .getClient()
            .call(
                "SavePBSlimFeature_PBSlimFeature",
            requestAdapter = SavePBSlimFeatureRequest.ADAPTER,
            responseAdapter = FeatureModel.ADAPTER,
            request = SavePBSlimFeatureRequest(
                    pbSlimFeature = slimFeatureToSave,
                    collection = collectionName
                )
            )
    }
}
