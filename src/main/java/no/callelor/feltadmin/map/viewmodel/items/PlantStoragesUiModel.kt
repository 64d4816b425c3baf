/*
 * Bundles a toolbar, a search, a table, filter and top button lists and the raw JobRow list into
 * one UI model. It is a plain class rather than a data class, so toString, hashCode and equals are
 * written by hand over the same seven stored fields.
 */
package no.callelor.feltadmin.map.viewmodel.items

import no.callelor.feltadmin.table.model.TableUI
import no.callelor.feltadmin.messages.JobRow

class PlantStoragesUiModel(
    val toolbar: Toolbar,
    message: String?,
    val search: Search,
    val tableUI: TableUI,
    val filterButtons: List<Button>,
    val topButtons: List<Button>,
    val allRowsDto: List<JobRow>
) {
    // The message argument is not used; the help message is always null.
    val helpMessage: String? = null

    /**
     * Prints every stored field, including the whole allRowsDto list, so the output grows with the
     * row count.
     */
    override fun toString() =
        "PlantStoragesUiModel(toolbar=$toolbar, helpMessage=$helpMessage, search=$search, tableUI=$tableUI" +
            ", filterButtons=$filterButtons, topButtons=$topButtons, allRowsDto=$allRowsDto)"

    /**
     * Folds the fields in declaration order with the usual multiply-by-31 step, and a null
     * helpMessage contributes 0.
     */
    override fun hashCode(): Int {
        var result = toolbar.hashCode()
        result = result * 31 + (helpMessage?.hashCode() ?: 0)
        result = result * 31 + search.hashCode()
        result = result * 31 + tableUI.hashCode()
        result = result * 31 + filterButtons.hashCode()
        result = result * 31 + topButtons.hashCode()
        result = result * 31 + allRowsDto.hashCode()
        return result
    }

    /**
     * Compares the same seven fields that hashCode uses, so equal models always hash alike, and
     * returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlantStoragesUiModel) return false
        if (toolbar != other.toolbar) return false
        if (helpMessage != other.helpMessage) return false
        if (search != other.search) return false
        if (tableUI != other.tableUI) return false
        if (filterButtons != other.filterButtons) return false
        if (topButtons != other.topButtons) return false
        if (allRowsDto != other.allRowsDto) return false
        return true
    }
}
