package no.callelor.feltadmin.jobs.ui.model

import no.callelor.feltadmin.table.model.TableUI
import no.callelor.feltadmin.table.visibility.ColumnVisibilityUiModel

/**
 * Full jobs screen state; tableLoading defaults to false when not given.
 */
data class JobsUiModel(
    val toolbar: Descriptor,
    val helpMessage: String?,
    val search: LabelInfo,
    val filterButtons: List<JobUiItem>,
    val topButtons: List<JobUiItem>,
    val bottomButtons: List<JobUiItem>,
    val tableUI: TableUI,
    val columnVisibilityUiModel: ColumnVisibilityUiModel,
    val tableLoading: Boolean = false,
    /** Entries of the list drawn as rows rather than as a table; the job table has none. */
    val items: List<Any> = emptyList(),
)
