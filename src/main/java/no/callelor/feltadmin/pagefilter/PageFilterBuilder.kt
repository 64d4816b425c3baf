/*
 * Turns a report request into the list items for a page's filter, range, done and map sections,
 * with button labels taken from the localization service. Each public builder switches on the kind
 * of request option: numbered-row requests get job-type and done controls, and sortable requests
 * get filter, priority, time-range, order and column controls. The page and range builders share
 * one private map builder. It reads the request's search text and filter selections, and for
 * sortable requests it decides whether any map item is shown at all.
 */
package no.callelor.feltadmin.pagefilter

import adminresources.AdminStrings
import adminresources.clearFilter
import adminresources.columnsTitle
import adminresources.filterTitle
import adminresources.last3Months
import adminresources.last6Months
import adminresources.lastMonth
import adminresources.lastYear
import adminresources.orderTitle
import adminresources.timeRangeTitle
import commonresources.CommonStrings
import commonresources.allTime
import commonresources.doneTitle
import mapresources.MapStrings
import mapresources.mapTextTitle
import mapresources.mapTitle
import no.callelor.common.model.localization.LocalizationService
import no.callelor.common.model.map.toGeometriesModel
import no.callelor.feltadmin.core.components.button.ButtonKind
import no.callelor.feltadmin.core.components.button.ButtonSpec
import no.callelor.feltadmin.core.components.button.ButtonVariant
import no.callelor.feltadmin.core.components.report.request.NumberedRowsOption
import no.callelor.feltadmin.core.components.report.request.ReportRequest
import no.callelor.feltadmin.core.components.report.request.SortableOption
import no.callelor.feltadmin.core.components.report.request.TableRow
import no.callelor.feltadmin.data.PrioTable
import no.callelor.feltadmin.ui.screens.page.filter.FilterSettings

/**
 * Every label that is not taken from data is translated through the repository, so each builder
 * suspends.
 */
class PageFilterBuilder(private val repository: LocalizationService) {

    /**
     * Returns filter controls followed by an optional map item, in that order.
     */
    suspend fun buildPageSections(
        prioTable: PrioTable,
        rows: List<TableRow>,
        request: ReportRequest
    ): List<ListItem> {
        return buildList {
            when (request.option) {
                is SortableOption -> {
                    // An active filter shows only a clear button, and its FilterAction carries
                    // false. The filter button and the per-group priority buttons appear only
                    // while no filter is active.
                    if (request.filterState.isActive) {
                        add(
                            ExpandableItem(
                                buttonSpec = ButtonSpec(
                                    text = repository.translate(AdminStrings.clearFilter),
                                    kind = ButtonKind.Clear,
                                ),
                                action = FilterAction(false)
                            )
                        )
                    } else {
                        add(
                            ExpandableItem(
                                buttonSpec = ButtonSpec(
                                    text = repository.translate(AdminStrings.filterTitle),
                                    kind = ButtonKind.Filter,
                                ),
                                action = FilterAction(true),
                            )
                        )

                        // Adds one button per priority group, labelled with the group's name as it
                        // stands. Each entry's prio is converted with toInt into the option's
                        // prioIndex. A table with no groups adds only the filter button.
                        for (group in prioTable.groups) {
                            add(
                                ExpandableItem(
                                    buttonSpec = ButtonSpec(
                                        text = group.name,
                                        kind = ButtonKind.Filter
                                    ),
                                    action = PrioAction(
                                        prioOptions = group.entries.map { p ->
                                            PrioOption(
                                                prioIndex = p.prio.toInt(),
                                                description = p.description,
                                            )
                                        },
                                    )
                                )
                            )
                        }
                    }
                }

                else -> Unit
            }

            // Runs for every option kind, not only sortable ones, and adds nothing when the map
            // builder returns null.
            buildMapSection(request, request.filterState.selections, rows)?.let(::add)
        }
    }

    /**
     * Numbered-row requests get a job-type picker and possibly a map item. Sortable requests get
     * time-range, order and column controls, and no map item is added for them here.
     */
    suspend fun buildRangeSections(
        rows: List<TableRow>,
        request: ReportRequest,
        timeRange: TimeRange,
    ): List<ListItem> {
        return buildList {
            when (val option = request.option) {
                is NumberedRowsOption -> {
                    // An entry is marked selected when its id equals the selected job type's id,
                    // so a duplicated id marks several entries.
                    val jobTypes = option.jobTypes.map { jobType ->
                        ContractorJob(
                            name = jobType.name,
                            selected = jobType.id == option.selectedJobType.id,
                            action = JobTypeAction(jobType.id),
                        )
                    }
                    // first throws NoSuchElementException when no job type matches the selected
                    // id, including when the list is empty.
                    add(
                        GroupItem(
                            current = jobTypes.first { it.selected },
                            jobTypes = jobTypes
                        )
                    )

                    buildMapSection(request, request.filterState.selections, rows)?.let(::add)
                }

                is SortableOption -> {
                    // The search text is passed as rowRange, so typing a search forces the time
                    // range shown to ALL.
                    add(buildTimeRangeOptions(timeRange, request.searchText))

                    add(
                        ToggleItem(
                            buttonSpec = ButtonSpec(
                                text = repository.translate(AdminStrings.orderTitle),
                                kind = ButtonKind.Order,
                            ),
                        )
                    )

                    add(
                        ActionItem(
                            buttonSpec = ButtonSpec(
                                text = repository.translate(AdminStrings.columnsTitle),
                                kind = ButtonKind.Column,
                            ),
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds one option per entry of FilterSettings.timeRanges and marks the entry equal to the
     * effective range as selected.
     */
    private suspend fun buildTimeRangeOptions(
        timeRange: TimeRange,
        rowRange: String,
    ): SimpleItem {
        // A non-blank search text always covers the whole time range.
        val currentTimeRange = if (rowRange.isNotBlank()) {
            TimeRange.ALL
        } else {
            timeRange
        }

        // The when over TimeRange lists all five values without an else, so a new enum value must
        // get a label here.
        val options = FilterSettings.timeRanges().map { item ->
            val text = when (item) {
                TimeRange.LAST_MONTH -> repository.translate(AdminStrings.lastMonth)
                TimeRange.LAST_3_MONTHS -> repository.translate(AdminStrings.last3Months)
                TimeRange.LAST_6_MONTHS -> repository.translate(AdminStrings.last6Months)
                TimeRange.LAST_YEAR -> repository.translate(AdminStrings.lastYear)
                TimeRange.ALL -> repository.translate(CommonStrings.allTime)
            }
            TimeRangeOption(text, currentTimeRange == item, TimeRangeAction(item))
        }

        // current comes from first, which throws if the effective range is not among
        // FilterSettings.timeRanges. For example, with blank search text and LAST_YEAR, the
        // LAST_YEAR option becomes current and isLastTimeRange is true.
        return SimpleItem(
            value = repository.translate(AdminStrings.timeRangeTitle),
            current = options.first { it.selected },
            options = options,
            isLastTimeRange = rowRange.isBlank(),
        )
    }

    /**
     * Only numbered-row requests get a done button, and it does nothing when pressed. Sortable
     * requests get an empty list.
     */
    suspend fun buildDoneSection(
        request: ReportRequest,
    ): List<ListItem> {
        return buildList {
            when (request.option) {
                is NumberedRowsOption -> {
                    add(
                        ExpandableItem(
                            buttonSpec = ButtonSpec(
                                text = repository.translate(CommonStrings.doneTitle),
                                kind = ButtonKind.Done,
                                variant = ButtonVariant.Regular,
                            ),
                            action = NoAction
                        )
                    )
                }

                is SortableOption -> Unit
            }
        }
    }

    /**
     * vesselMap is the request's filter selections, as both callers pass it. Returns null to mean
     * that no map item should be shown.
     */
    private suspend fun buildMapSection(
        request: ReportRequest,
        vesselMap: Map<Int, String>,
        rows: List<TableRow>,
    ): ListItem? {
        // A sortable request with blank search text and no selections shows no map, however many
        // rows it has.
        if (request.searchText.isBlank() && vesselMap.isEmpty() && request.option is SortableOption) {
            return null
        }

        // A sortable request that passes the first check still shows no map if it has no rows. A
        // numbered-row request skips both checks and gets a map item even with zero rows.
        if (rows.isEmpty() && request.option is SortableOption) {
            return null
        }

        val option = request.option
        val geometries = rows.map { it.geometry }
        // This when is an expression with no else, so these two branches cover every option kind
        // the compiler accepts.
        return when (option) {
            is NumberedRowsOption -> {
                ExpandableItem(
                    buttonSpec = ButtonSpec(
                        text = repository.translate(MapStrings.mapTitle),
                        kind = ButtonKind.Map,
                    ),
                    action = MapAction(
                        ids = rows.map { it.id },
                        geometriesModel = geometries.toGeometriesModel(),
                    )
                )
            }

            // SortableOption is matched by equality here rather than by is. For example, search
            // text "abc" with three rows yields a MapTextAction holding those three ids and their
            // geometries in row order.
            SortableOption -> {
                ExpandableItem(
                    buttonSpec = ButtonSpec(
                        text = repository.translate(MapStrings.mapTextTitle),
                        kind = ButtonKind.Map,
                    ),
                    action = MapTextAction(
                        ids = rows.map { it.id },
                        geometriesModel = geometries.toGeometriesModel(),
                    )
                )
            }
        }

    }
}
