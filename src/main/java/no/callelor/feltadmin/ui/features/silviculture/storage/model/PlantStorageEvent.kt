/*
 * What the person does on the plant storage list: each click or edit of the screen becomes one
 * event, which the list's view model hands to its repository.
 */
package no.callelor.feltadmin.ui.features.silviculture.storage.model

import no.callelor.feltadmin.table.model.ColumnSpec

abstract class PlantStorageEvent

/** The search text changed. */
data class SearchChanged(val text: String) : PlantStorageEvent()

/** A column header was clicked: sort by the column (item) as it says. */
data class StorageClicked(val item: ColumnSpec) : PlantStorageEvent()

/** The filter text of the column with this original index changed. */
data class TextChanged(val index: Int, val text: String) : PlantStorageEvent()

/** The column with this label was resized to amount pixels. */
data class AmountChanged(val id: String, val amount: Float) : PlantStorageEvent()
