/*
 * The pieces of the export reports page model: the search field, the date range, the export
 * buttons at the bottom and the row intents, with the names the report builder gives them.
 */
package no.callelor.feltadmin.report.builder

import java.text.SimpleDateFormat
import java.util.Date
import kotlin.time.Instant
import no.callelor.feltadmin.actions.item.ActionButtonStyle
import no.callelor.feltadmin.actions.item.ActionButtonUiModel
import no.callelor.feltadmin.actions.item.ActionIcon
import no.callelor.library.feature.common.format.DateFormatter

/** The search field: shown or not, its text and its placeholder. */
data class SearchUi(val visible: Boolean, val text: String, val placeholder: String)

/** The date range in epoch milliseconds. */
data class DateIntervalUi(val from: Long, val to: Long)

/** An export button and what it exports. */
data class BottomButtonUi(val button: ActionButtonUiModel, val action: DownloadReportAction)

/** Exports the rows with these job ids as a file of format. */
data class DownloadReportAction(val format: ExportFormat, val ids: List<String>)

/** What a row or filter button asks. */
sealed class ReportsIntent

/** Shows (true) or hides the column filters. */
data class ToggleFilterAction(val active: Boolean) : ReportsIntent()

typealias ExportFormat = no.callelor.feltadmin.feature.export.builder.ExportFormat
typealias ReportData = ExportReportsUiModel
typealias ReportSummary = SearchUi
typealias ReportPeriod = DateIntervalUi
typealias ReportDownloadUiModel = BottomButtonUi
typealias ReportFilterUiModel = ExportIntent
typealias DateFilterUiModel = ShowCalendar
typealias ColumnFilterUiModel = ShowHideColumn
typealias FilterButtonUiModel = Intent

/** A button of the page, by its text. */
internal fun ActionButtonUiModel(text: String, icon: ActionIcon, subtitle: String? = null, style: ActionButtonStyle = ActionButtonStyle.Outlined) =
    ActionButtonUiModel(label = text, icon = icon, subtitle = subtitle, style = style)

/** A day of the date range as the page shows it. */
internal fun DateFormatter.format(time: Instant): String = SimpleDateFormat("dd.MM.yyyy").format(Date(time.toEpochMilliseconds()))

/** The table's search text, which the search field shows. */
internal val no.callelor.feltadmin.table.model.Request.description: String get() = searchText

/** Whether any column filter is set. */
internal val no.callelor.feltadmin.table.model.Request.filterState: ReportFilterState
    get() = ReportFilterState(tableSettings.columnWidths.isNotEmpty())

/** Whether the table's column filters are in use. */
data class ReportFilterState(val isActive: Boolean)
