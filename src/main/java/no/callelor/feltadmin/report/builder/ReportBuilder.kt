/*
 * Assembles what a report screen shows. buildReport loads the result rows through the query store,
 * fetches localized labels by key from the DataSource and packs them into one ReportData with the
 * header, selectors, summary, filter buttons and download buttons. Every label lookup suspends, so
 * each builder step is a suspend function. A planting season report with no seasons leaves out the
 * season selector, date columns, filter actions and download actions, and carries an error message
 * instead. The other public methods return single localized texts, or an error text built from an
 * exception.
 */
package no.callelor.feltadmin.report.builder

import kotlin.time.Instant

import app.resources.ActionKeys
import appstrings.clearFilterLabel
import appstrings.columnsLabel
import appstrings.emptySeasonsMessage
import appstrings.filterLabel
import appstrings.helpText
import appstrings.infoText
import appstrings.plantingSeasonLabel
import appstrings.selectedDaysLabel
import appstrings.sluttrapportLabel
import appstrings.statusText
import appstrings.summaryLabel
import appstrings.titleText
import featurestrings.FeatureKeys
import featurestrings.egenkontrollLabel
import resources.MessageKeyDomain
import sharedstrings.downloadLabel
import sharedstrings.errorText
import sharedstrings.incidentLabel
import sharedstrings.organisationsLabel
import sharedstrings.reportSuffix

import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.domain.ReportType
import no.callelor.feltadmin.ui.status.QueryStore
import no.callelor.feltadmin.table.model.Request
import no.callelor.feltadmin.table.visibility.ColumnVisibilityUiModel
import no.callelor.feltadmin.table.visibility.LayerItem
import no.callelor.feltadmin.actions.item.ActionButtonUiModel
import no.callelor.feltadmin.actions.item.ActionIcon
import no.callelor.feltadmin.actions.item.ActionStyle
import no.callelor.feltadmin.datasources.mapfeature.ActiveSource
import no.callelor.feltadmin.datasources.tablecache.DataRecord
import no.callelor.design.components.dropdown.model.ReportSection
import no.callelor.design.components.dropdown.model.ReportOption
import no.callelor.common.model.ReportSubject
import no.callelor.common.model.resources.DataSource
import no.callelor.library.feature.common.format.DateFormatter
import no.callelor.util.readableMessage

/**
 * Keeps no state besides its three collaborators, so each buildReport call rebuilds the whole
 * ReportData from its arguments.
 */
class ReportBuilder(
    private val reportService: QueryStore,
    private val dateFormatter: DateFormatter,
    private val requestClient: DataSource,
) {

    suspend fun buildReport(
        mapInfo: MapInfo,
        request: Request,
        from: Instant,
        to: Instant,
        reportType: ReportType,
        organisations: List<String>,
        organisationData: List<DataRecord>,
        subject: ReportSubject,
        periodTypes: List<ReportType>,
        reportSeasons: List<String>,
        selectedSeason: String
    ): ReportData {
        // Joins both formatted ends with " - ". The result is used only as the subtitle of the
        // selected-days button.
        val dateRange = dateFormatter.format(from) + " - " + dateFormatter.format(to)
        val data = reportService.loadResult(request, mapInfo, ActiveSource, organisations, organisationData)
        // Takes one id per loaded row, in row order. Every download action gets this list, so
        // exports cover exactly the rows in data.
        val reportIds = data.rows.map { it.jobId.globalId }
        // A planting season report without any seasons only shows a message
        val showAllFilteredErrorMessage = reportType == ReportType.PlantingSeason && reportSeasons.isEmpty()
        // Puts the subject name before the lowercased report suffix text, separated by a space.
        val header = "${subject.name} ${requestClient.getString(MessageKeyDomain.reportSuffix).lowercase()}"
        val periodSelector = buildPeriodSelector(reportType, periodTypes)
        // The selector is also null for any report type other than PlantingSeason, because
        // buildSeasonSelector returns null in that case.
        val seasonSelector = if (showAllFilteredErrorMessage) null else buildSeasonSelector(reportType, reportSeasons, selectedSeason)
        val summary = ReportSummary(true, request.description, requestClient.getString(ActionKeys.summaryLabel))
        // Keeps the requested period as epoch milliseconds alongside the formatted dateRange.
        val previousDateRange = ReportPeriod(
            from.toEpochMilliseconds(),
            to.toEpochMilliseconds()
        )
        val dateColumns = if (showAllFilteredErrorMessage) emptyList() else buildDateColumns(dateRange, reportType)
        val filterActions = if (showAllFilteredErrorMessage) emptyList() else buildFilterActions(request)
        // A header's flag is true only when its label is not among the organisations. For example,
        // organisations ["A"] and headers A and B give A=false and B=true.
        val filter = ColumnVisibilityUiModel(
            mapInfo.headers
                .map { LayerItem(it.label, !organisations.contains(it.label)) }
        )
        val downloadActions = if (showAllFilteredErrorMessage) emptyList() else buildDownloadActions(reportIds, reportType)
        // Only a Sluttrapport report sets this flag.
        val selectReport = reportType == ReportType.Sluttrapport
        // Set only when the planting season list is empty. In every other case this is null.
        val reportErrorMessage = if (showAllFilteredErrorMessage) requestClient.getString(ActionKeys.emptySeasonsMessage) else null
        return ReportData(
            header,
            periodSelector,
            seasonSelector,
            data,
            summary,
            dateColumns,
            filterActions,
            downloadActions,
            previousDateRange,
            filter,
            selectReport,
            reportErrorMessage
        )
    }

    suspend fun loadInfoText(): String {
        val text = requestClient.getString(ActionKeys.infoText)
        return text
    }

    suspend fun loadTitle(): String {
        val title = requestClient.getString(ActionKeys.titleText)
        return title
    }

    suspend fun loadHelpText(): String {
        val text = requestClient.getString(ActionKeys.helpText)
        return text
    }

    suspend fun loadOrganisations(): String {
        val organisations = requestClient.getString(MessageKeyDomain.organisationsLabel)
        return organisations
    }

    private suspend fun loadErrorMessage(): String {
        val errorMessage = requestClient.getString(MessageKeyDomain.errorText)
        return errorMessage
    }

    /**
     * Appends the exception's readable message after a colon when there is one. For example, a
     * base text "Error" and the message "timeout" give "Error: timeout". Without a readable
     * message, only the base text is returned.
     */
    suspend fun buildErrorMessage(e: Exception): String {
        val errorMessage = loadErrorMessage()
        return errorMessage + if (e.readableMessage() != null) ": ${e.readableMessage()}" else ""
    }

    suspend fun loadStatusText(): String {
        val text = requestClient.getString(ActionKeys.statusText)
        return text
    }

    /**
     * Sluttrapport gets no buttons. PlantingSeason gets only Excel. Egenkontroll and Incident get
     * HTML first, then Excel. Each button fetches the same download label and appends the format
     * name after a space.
     */
    private suspend fun buildDownloadActions(
        reportIds: List<String>,
        reportType: ReportType
    ) : MutableList<ReportDownloadUiModel>
    {
        val actions = mutableListOf<ReportDownloadUiModel>()
        if (reportType != ReportType.Sluttrapport) {
            if (reportType != ReportType.PlantingSeason) {
                val htmlDownloadLabel = requestClient.getString(MessageKeyDomain.downloadLabel)
                actions.add(
                    ReportDownloadUiModel(
                        ActionButtonUiModel(
                            text = String.format("%s %s", htmlDownloadLabel, "HTML"),
                            icon = ActionIcon.Download,
                            style = ActionStyle.Outlined
                        ),
                        DownloadReportAction(ExportFormat.Html, reportIds)
                    )
                )
            }
            val excelDownloadLabel = requestClient.getString(MessageKeyDomain.downloadLabel)
            actions.add(
                ReportDownloadUiModel(
                    ActionButtonUiModel(
                        text = String.format("%s %s", excelDownloadLabel, "Excel"),
                        icon = ActionIcon.Download,
                        style = ActionStyle.Outlined
                    ),
                    DownloadReportAction(ExportFormat.Excel, reportIds)
                )
            )
        }
        return actions
    }

    /**
     * Used as an expression, this when must cover every ReportType value, so adding a report type
     * needs a label branch here.
     */
    private suspend fun fetchReportLabel(reportType: ReportType): String {

        val text = when (reportType) {
            ReportType.Egenkontroll -> requestClient.getString(FeatureKeys.egenkontrollLabel)
            ReportType.PlantingSeason -> requestClient.getString(ActionKeys.plantingSeasonLabel)
            ReportType.Sluttrapport -> requestClient.getString(ActionKeys.sluttrapportLabel)
            ReportType.Incident -> requestClient.getString(MessageKeyDomain.incidentLabel)
        }
        return text
    }

    /**
     * The selected-days button, which shows dateRange as its subtitle, is left out for
     * PlantingSeason. The columns button is always added and always comes last.
     */
    private suspend fun buildDateColumns(
        dateRange: String,
        reportType: ReportType
    ) : MutableList<ReportFilterUiModel> {
        val filter = mutableListOf<ReportFilterUiModel>()
        if(reportType != ReportType.PlantingSeason) {
            val selectedDaysLabel = requestClient.getString(ActionKeys.selectedDaysLabel)
            filter.add(
                DateFilterUiModel(
                    ActionButtonUiModel(
                        text = selectedDaysLabel,
                        subtitle = dateRange,
                        icon = ActionIcon.Date
                    )
                )
            )
        }
        val columnLabel = requestClient.getString(ActionKeys.columnsLabel)
        filter.add(
            ColumnFilterUiModel(
                ActionButtonUiModel(
                    text = columnLabel,
                    icon = ActionIcon.Column
                )
            )
        )
        return filter
    }

    private suspend fun buildSeasonSelector(
        reportType: ReportType,
        reportSeasons: List<String>,
        selectedSeason: String
    ): ReportSection? {
        if (reportType != ReportType.PlantingSeason) {
            return null
        }
        // An unknown selected season falls back to the first one
        val index = reportSeasons.indexOf(selectedSeason).takeIf { it >= 0 } ?: 0
        // Null when the list is empty. buildReport never calls this method with an empty list,
        // since that case skips the selector.
        val selected = reportSeasons.getOrNull(index)?.let { ReportOption(it, true, true, null) }
        val seasons = reportSeasons
            .mapIndexed { i, it -> ReportOption(it, i == index, true, null) }
        return ReportSection("plantingSeasonPeriod", "", true, selected, seasons)
    }

    /**
     * Always returns a single toggle button. An active filter gives a clear button that sends
     * ToggleFilterAction(false). Otherwise it gives a filter button that sends
     * ToggleFilterAction(true).
     */
    private suspend fun buildFilterActions(
        filter: Request,
    ): MutableList<ReportFilterUiModel> {
        val actions = mutableListOf<ReportFilterUiModel>()
        if (filter.filterState.isActive) {
            val clearFilterLabel = requestClient.getString(ActionKeys.clearFilterLabel)
            actions.add(
                FilterButtonUiModel(
                    ActionButtonUiModel(
                        text = clearFilterLabel,
                        icon = ActionIcon.Clear
                    ),
                    ToggleFilterAction(false)
                )
            )
        }
        else {
            val buildFilterLabel = requestClient.getString(ActionKeys.filterLabel)
            actions.add(
                FilterButtonUiModel(
                    ActionButtonUiModel(
                        text = buildFilterLabel,
                        icon = ActionIcon.Filter
                    ),
                    ToggleFilterAction(true)
                )
            )
        }
        return actions
    }

    private suspend fun buildPeriodSelector(
        reportType: ReportType,
        periodTypes: List<ReportType>
    ): ReportSection {
        // Gives -1 when reportType is not in periodTypes. Then no option is marked selected, but
        // the label still shows the current type.
        val index = periodTypes.indexOf(reportType)
        val label = ReportOption(fetchReportLabel(reportType), true, true, null)
        // Looks up a label once per period type, on top of the lookup for the current label, so a
        // long list means many suspend calls.
        val options = periodTypes.mapIndexed { i, it -> ReportOption(fetchReportLabel(it), i == index, true, null) }
        return ReportSection("reportType", "", false, label, options)
    }

}
