/* Stand-in for the maker's form engine: how it reads and saves features (the program gives it its back end). */
package no.callelor.feature.formengine.data

import kotlinx.coroutines.flow.Flow
import no.callelor.common.FeatureModel
import no.callelor.feature.formengine.model.FormFeature
import no.callelor.remote.RemoteResult

typealias FeatureResult = RemoteResult<FormFeature>

typealias SaveFeatureResult = RemoteResult<FeatureModel>

interface FormEngineFeatures {
    suspend fun getFeature(uuid: String?, collectionKey: String?, templateKey: String?, calculationSnapshot: String?): FeatureResult

    fun getFeatureWithCollection(): Any

    suspend fun saveFeature(feature: FeatureModel?, tooltipEvaluationJson: String?): SaveFeatureResult

    /** A time stamp now, and at each update of the collection. */
    fun getLiveFeatureIdsForCollection(collectionKey: String): Flow<Long>
}
