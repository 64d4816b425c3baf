/*
 * Route object for user setup, with a fixed toString label.
 */
package no.callelor.feltadmin.navigation

data object UserSetup : PlantStorageAction() {
  override fun toString() = "CallelorUserSetup"
}
