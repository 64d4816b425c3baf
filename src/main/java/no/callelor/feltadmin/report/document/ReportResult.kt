/*
 * The model of one job document page that DocumentReportBuilder builds: the document's summary
 * section, the report images section (when the document has images) and the invoice lines (billing).
 * Each section has a title, an optional icon, its content (a message or a list of rows) and its
 * buttons; every row and button carries the Action that it sends.
 */
package no.callelor.feltadmin.report.document

import no.callelor.design.components.list.item.Icon
import no.callelor.feltadmin.actions.item.ActionButtonUiModel
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.model.FileCategory

data class ReportResult(
    val category: FileCategory,
    val jobId: JobId,
    val summary: SectionResult,
    val attachments: SectionResult?,
    val items: SectionResult?,
)

data class SectionResult(
    val title: String,
    val icon: Icon?,
    val content: SectionContent,
    val actions: List<ActionItem>,
)

sealed interface SectionContent

/** A text in place of the rows: loading, failed or nothing there. */
data class MessageContent(val message: String) : SectionContent

data class ItemsContent(val files: List<ListItem>) : SectionContent

/** One row: tapping it sends [action]; [actions] are its own buttons. [details] shows at its end. */
data class ListItem(
    val title: String,
    val subtitle: String = "",
    val details: String? = null,
    val icon: Icon? = null,
    val action: Action,
    val actions: List<ItemAction> = emptyList(),
)

enum class ItemActionType { Delete, Email, Preview }

data class ItemAction(val type: ItemActionType, val label: String, val action: Action)

/** A section button: how it looks and what it sends. */
data class ActionItem(val model: ActionButtonUiModel, val action: Action)
