/*
 * Routes Napier's output into the AnalyticsWrapper from Koin, logs an info line and then a warning
 * through Logger, and checks that LogsViewModel lists the warning before the info line, with its
 * level and tag. stop removes the sink from Napier before closing the app.
 */
package no.callelor.feltadmin.ui.logs

import io.github.aakira.napier.Napier
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.Logger
import no.callelor.common.model.ContentState
import no.callelor.feltadmin.StandInApp
import no.callelor.library.analytics.AnalyticsWrapper

/** The logs screen's list through its view model: the program's log lines, newest first. */
class LogsViewModelTest {
    private val app = StandInApp()
    /**
     * Napier.base installs the wrapper as a log sink, so Logger's Napier calls reach it.
     */
    private val sink = app.koin.get<AnalyticsWrapper>().also { Napier.base(it) }

    @AfterTest
    fun stop() {
        Napier.takeLogarithm(sink)
        app.close()
    }

    @Test
    fun `the view model lists the logged lines, the newest first`() = runBlocking {
        // nanoTime makes both messages unique to this run, so lines logged by other tests can't
        // match.
        val mark = System.nanoTime()
        Logger.info("LogsTest", "first $mark")
        Logger.warn("LogsTest", "second $mark")
        val vm = app.koin.get<LogsViewModel>()
        val records = withTimeout(5000) { vm.uiState.first { it is ContentState } }.data!!
        val first = records.indexOfFirst { it.message == "first $mark" }
        val second = records.indexOfFirst { it.message == "second $mark" && it.level == "WARNING" && it.tag == "LogsTest" }
        // The check fails if either index is -1 or if the warning comes after the info line. For
        // example, second 0 and first 1 passes.
        assertTrue(second in 0 until first, "$second before $first")
    }
}
