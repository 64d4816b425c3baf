/*
 * The plant storage list's own events (navigation, map and add) and the pieces of its UI model: the
 * toolbar, the search row and a button with the event it sends.
 */
package no.callelor.feltadmin.map.viewmodel.items

import no.callelor.feltadmin.actions.item.ActionButtonUiModel
import no.callelor.feltadmin.ui.features.silviculture.storage.model.PlantStorageEvent

abstract class MapItem : PlantStorageEvent()

/** Adds a feature of the template to the collection (key), as the form engine's "NewFeature". */
data class AddFeatureAction(val key: String, val template: String) : MapItem()

/** The list's title, and the event of its back action when it has one. */
data class Toolbar(val title: String, val backEvent: PlantStorageEvent?)

data class Search(val isVisible: Boolean, val text: String, val label: String)

data class Button(val item: ActionButtonUiModel, val event: PlantStorageEvent)
