/*
 * Route object to the plant storages list, with a fixed toString label.
 */
package no.callelor.feltadmin.navigation

/**
 * Route to PlantStoragesList
 */
data object PlantStoragesList : PlantStorageAction() {
  override fun toString() = "FeltKulturPlantStoragesList"
}
