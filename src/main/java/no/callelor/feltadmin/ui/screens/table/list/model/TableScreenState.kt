/*
 * The plant storage list's screen state and the actions on it, under the names that the list's
 * view model uses: the list's UI model and its events.
 */
package no.callelor.feltadmin.ui.screens.table.list.model

import no.callelor.feltadmin.map.viewmodel.items.PlantStoragesUiModel
import no.callelor.feltadmin.ui.features.silviculture.storage.model.PlantStorageEvent

typealias TableScreenState = PlantStoragesUiModel

typealias ListAction = PlantStorageEvent
