/*
 * Builds the screen model for a plant storage item from the item kind, job, geometries and feature
 * operation. The model holds a fixed pair of tabs, with labels read from the string repository,
 * and an optional map button. The tab that matches the given kind is marked as selected. The
 * button exists only when the geometries contain something to show.
 */
package no.callelor.feltadmin.plantstorage.state

import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.data.DataSource
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.actions.item.ActionButtonUiModel
import no.callelor.feltadmin.actions.item.ActionIcon
import resources.MessageKeyDomain
import resources.countsTabLabel
import resources.editDetailTabLabel

class PlantStorageUiMapper(
    private val repository: DataSource,
) {

    suspend fun buildUiModel(
        type: ItemKind?,
        item: JobId,
        geometries: GeometriesModel,
        mapCompatibility: FeatureOperation,
    ): PlantStorageUiModel {
        // With no geometries the button is null, not disabled. When it exists it is always
        // enabled, and it is marked offline-available only when mapCompatibility contains this job
        // id.
        return PlantStorageUiModel(
            tabs = loadTabs(type),
            openMapButton = if (geometries.hasGeometries())
                OpenMapButton(
                    actionButtonUI = ActionButtonUiModel(
                        label = "",
                        icon = ActionIcon.Map,
                        enabled = true,
                        selected = mapCompatibility.containsJobId(item)
                    ),
                    geometries = geometries,
                    jobId = item
                )
            else null
        )
    }

    /**
     * Always returns exactly two tabs, EditDetail then Counts, in that order. For example, type
     * Counts selects only the second tab, and a null type leaves both unselected.
     */
    private suspend fun loadTabs(type: ItemKind?): TabList {
        val tabs = mutableListOf<ListItem>()
        tabs.add(
            ListItem(
                label = repository.getString(MessageKeyDomain.editDetailTabLabel),
                selected = type == ItemKind.EditDetail,
                type = ItemKind.EditDetail,
                action = ItemAction.OpenIn(ItemKind.EditDetail)
            )
        )
        tabs.add(
            ListItem(
                label = repository.getString(MessageKeyDomain.countsTabLabel),
                selected = type == ItemKind.Counts,
                type = ItemKind.Counts,
                action = ItemAction.OpenIn(ItemKind.Counts)
            )
        )
        // The list also carries the requested type itself, including null.
        return TabList(
            type = type,
            tabs = tabs
        )
    }
}
