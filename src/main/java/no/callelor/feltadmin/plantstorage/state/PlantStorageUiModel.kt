/*
 * Screen state of a plant storage item: its tab list and a map button that may be absent.
 */
package no.callelor.feltadmin.plantstorage.state

data class PlantStorageUiModel(
    val tabs: TabList,
    val openMapButton: OpenMapButton?,
)
