/*
 * Builds the full TableScreenState for the map's list screen from one query, the map metadata and
 * the field metadata. Labels are looked up in dataSource and the list rows come from the loader.
 * buildItems combines these with a header, a period selector for the query year and two action
 * lists. The footer always holds one add action. The view actions depend on whether the query's
 * filter hides completed items.
 */
package no.callelor.feltadmin.map.viewmodel.items

import no.callelor.common.model.text.DataSource
import no.callelor.feltadmin.datasources.fields.FieldValue
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.actions.item.ActionButtonUiModel
import no.callelor.feltadmin.actions.item.ActionIcon
import no.callelor.feltadmin.actions.item.ActionStyle
import no.callelor.feltadmin.ui.status.QueryStore
import no.callelor.feltadmin.table.model.Request
import no.callelor.feltadmin.jobs.ui.model.ColumnFilter
import appstrings.CommandKeys
import appstrings.clearFilterButton
import appstrings.filterButton
import appstrings.headerTitle
import appstrings.periodLabel
import sharedstrings.MessageDomain
import sharedstrings.addButton

class ItemListBuilder(
    private val dataSource: DataSource,
    private val loader: QueryStore
) {
    private suspend fun loadHeader() = HeaderUiModel(
        dataSource[CommandKeys.headerTitle],
        null
    )

    /**
     * Suspends for the text lookups and the loader call. The returned state sets tabs to null and
     * takes attributes straight from mapInfo.
     */
    suspend fun buildItems(
        query: Request,
        mapInfo: MapInfo,
        service: FeatureOperation,
        items: List<FieldValue>
    ): TableScreenState {

        val current = loadHeader()
        val header = PeriodUiModel(
            label = dataSource[CommandKeys.periodLabel],
            year = query.year,
            isCurrentYear = true
        )

        // The loader produces the rows from the same query, map info and feature operation, with
        // the field values passed as metadata.
        val list = loader
            .load(
                query = query,
                mapInfo = mapInfo,
                service = service,
                metadata = items
            )
        return TableScreenState(
            header = current,
            tabs = null,
            years = header,
            list = list,
            attributes = mapInfo.attributes,
            footer = mutableListOf<ActionItem>().apply {
                // When mapInfo has no newFeature, the collection key and the template name both
                // fall back to fixed defaults, so the add button appears even for maps with no
                // configured template.
                add(
                    ActionItem(
                        ActionButtonUiModel(
                            text = dataSource[MessageDomain.addButton],
                            icon = ActionIcon.Add,
                            style = ActionStyle.Regular
                        ),
                        AddFeatureAction(
                            key = mapInfo.newFeature?.featureCollection ?: "NTPlantelager",
                            template = mapInfo.newFeature?.templateName ?: "Plantelager"
                        )
                    )
                )
            },
            view = mutableListOf<ActionItem>().apply {
                // While completed items are shown, the view offers a filter button carrying
                // FilterAction(true) and one column-filter button per map filter tab, so two tabs
                // give three actions in all.
                if (!query.filter.hideCompleted) {
                    add(
                        ActionItem(
                            ActionButtonUiModel(
                                text = dataSource[
                                    CommandKeys.filterButton
                                ],
                                icon = ActionIcon.Filter
                            ),
                            FilterAction(true)
                        )
                    )

                    // Each tab's columns become ColumnFilter entries: the column index converted
                    // to Int becomes visibleIndex, paired with the value to match.
                    mapInfo.filters.forEach { tab ->
                        add(
                            ActionItem(
                                ActionButtonUiModel(
                                    text = tab.title,
                                    icon = ActionIcon.Filter
                                ),
                                ColumnFilterAction(
                                    columns = tab.columns.map { f ->
                                        ColumnFilter(
                                            visibleIndex = f.index.toInt(),
                                            value = f.value
                                        )
                                    }
                                )
                            )
                        )
                    }
                } else {
                    // When completed items are hidden, only the clear button carrying
                    // FilterAction(false) is added, and the map filter tabs are not offered in
                    // this state.
                    add(
                        ActionItem(
                            ActionButtonUiModel(
                                text = dataSource[
                                    CommandKeys.clearFilterButton
                                ],
                                icon = ActionIcon.Clear
                            ),
                            FilterAction(false)
                        )
                    )
                }
            }
        )
    }
}
