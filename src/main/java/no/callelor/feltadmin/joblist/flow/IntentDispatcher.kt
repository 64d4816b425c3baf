package no.callelor.feltadmin.joblist.flow

import no.callelor.feltadmin.jobs.ui.model.ColumnFilter
import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry
import no.callelor.feltadmin.jobs.ui.model.IntentMessage
import no.callelor.feltadmin.jobs.ui.model.SortIntent

internal class IntentDispatcher(private val intent: ColumnHeaderEntry, private val viewModel: ActionViewModel) {
    suspend operator fun invoke() {
        // Any entry that is none of the three types below goes to sortEntries.sort, so new
        // subtypes must be listed before else.
        when (intent) {
            is IntentMessage -> viewModel.intentCalls.emit(intent)
            is ColumnFilter -> viewModel.columnFilters.emit(intent)
            is SortIntent -> viewModel.setSortAscending(intent.ascending)
            else -> viewModel.sortEntries.sort(intent)
        }
    }
}
