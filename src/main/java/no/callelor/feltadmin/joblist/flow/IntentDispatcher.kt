package no.callelor.feltadmin.joblist.flow

import no.callelor.feltadmin.jobs.ui.model.ColumnFilter
import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry
import no.callelor.feltadmin.jobs.ui.model.IntentMessage

internal class IntentDispatcher(private val intent: ColumnHeaderEntry, private val viewModel: ActionViewModel) {
    suspend operator fun invoke() {
        // Any entry that is none of the two types below goes to the intent handler, so new
        // subtypes must be listed before else.
        when (intent) {
            is IntentMessage -> viewModel.intentCalls.emit(intent)
            is ColumnFilter -> viewModel.columnFilters.emit(intent)
            else -> viewModel.intentHandler.handleIntent(intent)
        }
    }
}
