/*
 * Holds the selection, season, date range and busy state behind a report export screen, and turns
 * user intents into store updates, downloads and exports. observeReports must run first, because
 * it picks the report kinds allowed for the given Params and stores them for the intent handlers
 * that look up the current kind by index. The state holders feed the stream it returns, and
 * handleIntent changes them. Results reach the user as navigation events posted to eventSink and
 * as text set on statusSink.
 */
package no.callelor.feltadmin.export

import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.Dispatchers
import no.callelor.common.Logger
import no.callelor.common.model.DetailModel
import no.callelor.common.model.Failure
import no.callelor.common.model.Params
import no.callelor.common.model.Success
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.diagnostics.JobIdMapper
import no.callelor.feltadmin.navigation.FileViewer
import no.callelor.feltadmin.navigation.JobDetailMenu
import no.callelor.feltadmin.navigation.ViewDocument
import no.callelor.feltadmin.datasources.exportreports.ExportReportsDataSource
import no.callelor.feltadmin.datasources.attachment.AttachmentDataSource
import no.callelor.feltadmin.datasources.files.attachment.AttachmentError
import no.callelor.feltadmin.datasources.files.attachment.AttachmentFile
import no.callelor.feltadmin.datasources.attachment.Document
import no.callelor.feltadmin.datasources.files.attachment.DocumentType
import no.callelor.feltadmin.datasources.tablecache.CellEdit
import no.callelor.feltadmin.datasources.tablecache.ChartType
import no.callelor.feltadmin.datasources.tablecache.ColumnVisibilityType
import no.callelor.feltadmin.datasources.tablecache.ColumnWidthRepository
import no.callelor.feltadmin.datasources.tablecache.TableDataSource2
import no.callelor.feltadmin.datasources.tablecache.TableStateStore
import no.callelor.feltadmin.feature.export.builder.CellEditEvent
import no.callelor.feltadmin.report.builder.CodeEvent
import no.callelor.feltadmin.feature.export.builder.DetailEvent
import no.callelor.feltadmin.feature.export.builder.ExportFormat
import no.callelor.feltadmin.report.builder.ExportIntent2
import no.callelor.feltadmin.report.builder.ExportReportsUiModel
import no.callelor.feltadmin.feature.export.builder.ExportRequestEvent
import no.callelor.feltadmin.feature.export.builder.FilterEvent
import no.callelor.feltadmin.feature.export.builder.FromDateEvent
import no.callelor.feltadmin.report.builder.IndexEvent
import no.callelor.feltadmin.report.builder.ItemClickIntent
import no.callelor.feltadmin.report.builder.LabeledValueEvent
import no.callelor.feltadmin.feature.export.builder.LoadingEvent
import no.callelor.feltadmin.report.builder.ReportBuilder
import no.callelor.feltadmin.report.builder.TextEvent
import no.callelor.feltadmin.feature.export.builder.ToDateEvent
import no.callelor.feltadmin.jobdetail.repository.SplitScreenMode
import no.callelor.feltadmin.messages.DocumentFormat as DocumentCategory
import no.callelor.feltadmin.messages.ExportFormat as DocumentFormat
import no.callelor.feltadmin.messages.ReportKind
import no.callelor.resources.ErrorMessages

class ExportReportsRepository(
    internal val exportSource: ReportBuilder,
    internal val reportGenerator: ExportReportsDataSource,
    internal val exportService: TableStateStore,
    internal val documentStore: TableDataSource2,
    internal val plantingStore: ColumnWidthRepository,
    private val reportDownloader: AttachmentDataSource,
    private val eventSink: SessionState,
    private val statusSink: DeviceInfo
) {
    internal val logTag = "ExportReportsRepository"
    /**
     * Index into reportKinds. It is set by IndexEvent and read when filtering, saving column
     * widths and exporting.
     */
    private val selectedIndex = MutableStateFlow(0)
    /**
     * Position in plantingSeasons, used only to choose the season for a PlantingSeason export.
     * Out-of-range values fall back to the first season.
     */
    private val pageIndex = MutableStateFlow(0)
    internal val plantingSeasons = MutableStateFlow<List<String>>(emptyList())

    /**
     * Both bounds are taken once, when the object is built, so the default window is the 30 days
     * before construction and is not recomputed later.
     */
    private val thirtyDaysAgo = Clock.System.now() - 30.days
    private val today = Clock.System.now()
    private val fromDateFlow = MutableStateFlow(thirtyDaysAgo)
    private val toDateFlow = MutableStateFlow(today)
    internal val busyFlag = MutableStateFlow(false)
    /**
     * Assigned only in observeReports, so any intent that reads it before that call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var reportKinds: List<ReportKind>

    fun observeReports(params: Params): Flow<DetailModel<ExportReportsUiModel>> {

        // Keeps the order of ReportKind.entries. FeltLogg keeps Egenkontroll and Incident,
        // FeltKultur keeps Sluttrapport and PlantingSeason, and FeltAdmin keeps nothing, so every
        // index lookup then fails.
        reportKinds = ReportKind.entries.filter {
            when (params) {
                Params.FeltLogg -> it != ReportKind.Sluttrapport && it != ReportKind.PlantingSeason
                Params.FeltKultur -> it == ReportKind.Sluttrapport || it == ReportKind.PlantingSeason
                Params.FeltAdmin -> false
            }
        }
        // The two dates, the selected index and the page index are joined by ReportCombiner and
        // handed to PeriodLoadFlow with this repository and the params. OverviewErrorHandler wraps
        // the outer result.
        return (
            (
                (
                    combine(fromDateFlow, toDateFlow, selectedIndex, pageIndex, ReportCombiner())).transformLatest(
                    PeriodLoadFlow(
                        repository = this,
                        params = params
                    )
                ).flowOn(Dispatchers.Default)
            ).catch(OverviewErrorHandler(this))
        )
    }

    /**
     * Exhaustive `when` over the four kinds, so a new ReportKind does not compile until it is
     * mapped here and in toReportType.
     */
    internal fun toReportTable(reportKind: ReportKind): ColumnVisibilityType {
        return when (reportKind) {
            ReportKind.Egenkontroll -> ColumnVisibilityType.EgenkontrollReports
            ReportKind.Incident -> ColumnVisibilityType.IncidentsReports
            ReportKind.Sluttrapport -> ColumnVisibilityType.SluttRapportReports
            ReportKind.PlantingSeason -> ColumnVisibilityType.PlantingSeasonReports
        }
    }

    internal fun toReportType(reportKind: ReportKind): ChartType {
        return when (reportKind) {
            ReportKind.Egenkontroll -> ChartType.EgenkontrollReports
            ReportKind.Incident -> ChartType.IncidentsReports
            ReportKind.Sluttrapport -> ChartType.SluttRapportReports
            ReportKind.PlantingSeason -> ChartType.PlantingSeasonReports
        }
    }

    suspend fun handleIntent(intent: ExportIntent2) {
        Logger.info(logTag, "Intent: $intent")
        when (intent) {
            // This intent always fails with a NullPointerException.
            is DetailEvent -> throw NullPointerException()
            is CellEditEvent -> exportService.updateCell(
                CellEdit(
                    intent.columnName,
                    intent.data
                )
            )

            is TextEvent -> exportService.setSearchText(intent.query)
            is LoadingEvent -> exportService.setLoading(intent.state)
            is IndexEvent -> {
                selectedIndex.emit(intent.index)
                // A new report kind starts again at the first season.
                pageIndex.emit(0)
                // ExportRequestEvent reads this list. Unless it has been filled again since the
                // switch, a PlantingSeason export right after it finds no season and sends an
                // empty field name.
                plantingSeasons.emit(emptyList())
            }
            is CodeEvent -> pageIndex.emit(intent.index)
            is FromDateEvent -> fromDateFlow.emit(Instant.fromEpochMilliseconds(intent.timestamp))
            is ToDateEvent -> toDateFlow.emit(Instant.fromEpochMilliseconds(intent.timestamp))

            is FilterEvent -> {
                // An index outside reportKinds throws here, and nothing in this branch catches it.
                val reportKind = reportKinds[selectedIndex.value]
                documentStore.fetchTableResponse(toReportTable(reportKind), intent.visible, intent.column)
            }

            is LabeledValueEvent -> {
                val typeName = toReportType(reportKinds[selectedIndex.value])
                plantingStore.saveColumnWidth(typeName, intent.columnName, intent.width)
            }

            is ItemClickIntent -> {
                // The subtitle is set before the download starts, so it shows even when the
                // attempt below fails.
                statusSink.setSubtitle(exportSource.loadOrganisations())
                try {
                    val flow = reportDownloader.watchAttachments(
                        JobIdMapper.toModel(intent.code), DocumentType.EndReport
                    )

                    // The end-report attachment result for the job is read through MappedFlow and
                    // FilteredFlow before deciding whether a document can be made.
                    val file = (
                        FilteredFlow(MappedFlow(flow))
                    ).first()

                    val message = exportSource.loadFooter()
                    // A Failure, or a Success whose data is an AttachmentError, means no end
                    // report is available. The footer text is shown and the job detail menu opens
                    // in EndReport split mode instead of a viewer.
                    if (file is Failure || (file is Success && file.data is AttachmentError)) {
                        statusSink.setStatus(message)
                        eventSink.post(JobDetailMenu(intent.code, SplitScreenMode.EndReport))
                    } else {
                        val document = reportDownloader.createReport(
                            JobIdMapper.toModel(intent.code),
                            Document,
                            DocumentCategory.EndReport, null
                        )
                        // Only an AttachmentFile opens the viewer and clears the status. Any other
                        // result shows the footer text with a period appended.
                        if (document is AttachmentFile) {
                            eventSink.post(FileViewer(document.file))
                            statusSink.clear()
                        } else {
                            statusSink.setStatus("$message.")
                        }
                    }
                } catch (err: Exception) {
                    // A known error text from ErrorMessages wins. Otherwise exportSource builds
                    // one from the exception, and the exception is logged as a warning.
                    val errorMessage =
                        ErrorMessages.forThrowable(err) ?: exportSource.buildErrorMessage(err)
                    statusSink.setStatus(errorMessage)
                    Logger.warn(logTag, "Failed to generate document", err)
                }
            }

            is ExportRequestEvent -> {
                try {
                    // The busy flag goes up before any lookup, so the catch branch must lower it
                    // too. A failed index lookup, such as with an empty reportKinds, lands there
                    // and shows the title text.
                    busyFlag.emit(true)
                    val reportKind = reportKinds[selectedIndex.value]
                    val config = when (intent.format) {
                        ExportFormat.Html -> DocumentFormat.Html
                        ExportFormat.Excel -> DocumentFormat.Excel
                    }
                    // The dates are read when the request arrives, so the export uses the range
                    // that is current at that moment.
                    val start = fromDateFlow.value
                    val end = toDateFlow.value
                    val columns = intent.currentColumns
                    val seasons = plantingSeasons.value

                    val value = if (reportKind == ReportKind.PlantingSeason) {
                        // With seasons ["A", "B"], page 1 gives "B", page 5 gives "A", and an
                        // empty list gives "". Every other kind always sends "".
                        seasons.getOrNull(pageIndex.value) ?: seasons.firstOrNull() ?: ""
                    } else ""
                    val location = reportGenerator.exportReport(
                        reportKind,
                        config,
                        start,
                        end,
                        columns,
                        period = value
                    )
                    // The flag is lowered before the viewer event is posted. If posting throws,
                    // the catch lowers it again and reports the failure.
                    busyFlag.emit(false)
                    eventSink.post(ViewDocument(location))
                } catch (e: Exception) {
                    Logger.error(logTag, "Failed to export reports", e)
                    busyFlag.emit(false)
                    statusSink.setStatus(exportSource.loadTitle())
                }
            }
        }
    }
}
