/*
 * The export reports screen's intents of this package: date range, column filters and visibility,
 * loading and the export of a file.
 */
package no.callelor.feltadmin.feature.export.builder

import no.callelor.feltadmin.report.builder.ExportIntent2

/** The file kind of an export. */
enum class ExportFormat { Html, Excel }

/** Exports the rows with these ids (the shown rows) as a file of format. */
data class ExportRequestEvent(val format: ExportFormat, val currentColumns: List<String>) : ExportIntent2

/** The start of the date range, in epoch milliseconds. */
data class FromDateEvent(val timestamp: Long) : ExportIntent2

/** The end of the date range, in epoch milliseconds. */
data class ToDateEvent(val timestamp: Long) : ExportIntent2

/** A column's filter text. */
data class CellEditEvent(val columnName: Int, val data: String) : ExportIntent2

/** Shows (visible) or hides a column. */
data class FilterEvent(val visible: Boolean, val column: String) : ExportIntent2

/** The table's loading flag. */
data class LoadingEvent(val state: Boolean) : ExportIntent2

/** A row's detail; not handled. */
data object DetailEvent : ExportIntent2
