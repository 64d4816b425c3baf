/*
 * The app's logs screen (LogsKey, opened by tapping the settings title four times): the program's
 * own log lines from the log database that Analytics writes, newest first.
 */
package no.callelor.feltadmin.ui.logs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.library.analytics.Analytics
import no.callelor.library.analytics.database.LogRecord

class LogsViewModel(private val analytics: Analytics) : ViewModel() {
    /** Read once each time the screen starts observing, so a reopened screen shows the lines since. */
    val uiState: StateFlow<DetailModel<List<LogRecord>>> =
        flow<DetailModel<List<LogRecord>>> { emit(ContentState(analytics.db.recent(LIMIT))) }
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ConnectionConfig())

    private companion object {
        const val LIMIT = 1000L
    }
}
