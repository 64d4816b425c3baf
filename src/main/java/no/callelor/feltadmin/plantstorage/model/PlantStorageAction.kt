/*
 * What the person does on a plant storage's plant-count table: resize a column, show the storage
 * in the map (ShowJobInMap), or reset the table.
 */
package no.callelor.feltadmin.plantstorage.model

sealed class PlantStorageAction

/** The column with this label was resized to width pixels. */
data class CountsUpdateIntent(val column: String, val width: Float) : PlantStorageAction()

data object ResetIntent : PlantStorageAction()
