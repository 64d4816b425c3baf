/*
 * A plant storage detail's state (its selected tab, the tabs and the open-map button) and what is
 * asked of it: switch tab (Edit), navigate, or open the map where loading a storage failed.
 */
package no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model

import no.callelor.common.model.navigation.ActionTarget
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.plantstorage.state.ItemKind
import no.callelor.feltadmin.plantstorage.state.PlantStorageUiModel

/** The detail's tab: its edit form or its plant counts. */
typealias DetailMode = ItemKind

data class DetailState(val mode: DetailMode, val uiModel: PlantStorageUiModel)

sealed class DetailIntent

data class Edit(val mode: DetailMode) : DetailIntent()

data class Navigate(val target: ActionTarget) : DetailIntent()

data class LoadFailed(val source: FeatureOperation, val reason: String) : DetailIntent()

/** The map's mode after a storage failed to load there: the same source; the reason is logged by the caller. */
fun FailedSource(source: FeatureOperation, reason: String): FeatureOperation = source
