/*
 * UI state holding the plant storage count table; toString gives the same text as the data class
 * default.
 */
package no.callelor.feltadmin.plantstorage.model

import no.callelor.feltadmin.table.model.TableUI

data class PlantStorageCountUiModel(val tableUI: TableUI) {
    override fun toString(): String {
        return "PlantStorageCountUiModel(tableUI=$tableUI)"
    }
}
