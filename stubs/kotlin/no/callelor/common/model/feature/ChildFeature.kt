/*
 * Stand-in for the maker's child-feature model: a source of named, typed items (the clients of
 * ClientsDataSource) as a loadable list.
 */
package no.callelor.common.model.feature

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.Result

enum class FeatureType { Callelor, Skogdata }

data class ChildFeatureItem(val id: String, val name: String, val type: FeatureType)

interface ChildFeature {
    fun observeItems(): Flow<Result<List<ChildFeatureItem>>>
}
