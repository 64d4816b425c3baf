/*
 * What the export reports screen asks of its repository: the intents and their cases of this
 * package (choose a kind or a season, search, resize a column, open a row's end report).
 */
package no.callelor.feltadmin.report.builder

import no.callelor.feltadmin.diagnostics.JobId

interface ExportIntent2

/** Chooses the report kind at index in the kind dropdown. */
data class IndexEvent(val index: Int) : ExportIntent2

/** Chooses the planting season at index in the season dropdown. */
data class CodeEvent(val index: Int) : ExportIntent2

/** The search text. */
data class TextEvent(val query: String) : ExportIntent2

/** A column resized to width. */
data class LabeledValueEvent(val columnName: String, val width: Float) : ExportIntent2

/** A row clicked: opens the job's end report. */
data class ItemClickIntent(val code: JobId) : ExportIntent2
