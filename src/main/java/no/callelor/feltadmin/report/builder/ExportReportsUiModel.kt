/*
 * Bundles the title, dropdowns, table, search, button lists, date interval and column visibility
 * into one immutable value.
 */
package no.callelor.feltadmin.report.builder

import no.callelor.designsystem.compose.components.dropdown.DropdownUi
import no.callelor.feltadmin.table.visibility.ColumnVisibilityUiModel
import no.callelor.feltadmin.table.model.TableUI

/**
 * The nullable periodDropdown and emptyMessage may be absent; top and filter buttons share the
 * ExportIntent hierarchy, while bottom buttons use BottomButtonUi.
 */
data class ExportReportsUiModel (
    val title: String,
    val reportTypeDropdown: DropdownUi,
    val periodDropdown: DropdownUi?,
    val tableUI: TableUI,
    val search: SearchUi,
    val topButtons: List<ExportIntent>,
    val filterButtons: List<ExportIntent>,
    val bottomButtons: List<BottomButtonUi>,
    val dateInterval: DateIntervalUi,
    val columnVisibilityUiModel: ColumnVisibilityUiModel,
    val supportsItemClick: Boolean,
    val emptyMessage: String?
)
