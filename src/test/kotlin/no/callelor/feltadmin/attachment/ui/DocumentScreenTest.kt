/*
 * Drives DocumentScreen for a forest-owner work order in a desktop Compose UI test. The view model
 * comes from Koin with the document type, a job and an empty geometry model. The test waits for
 * the create button and opens its language menu, then picks a language. It then expects the
 * navigation flow to open a FileViewer on a PDF whose extracted text holds the English title.
 */
package no.callelor.feltadmin.attachment.ui

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import java.io.File
import kotlin.test.AfterTest
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.navigation.FileViewer
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import kotlin.test.Test
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.jobdetail.load.JobDetailViewModel
import org.junit.jupiter.api.Timeout
import org.koin.core.parameter.parametersOf

/** The work order's page as the screen draws it: its create button's language menu, then the created document in the viewer. */
@OptIn(ExperimentalTestApi::class, DelicateCoroutinesApi::class)
@Timeout(60)
class DocumentScreenTest {
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    @Test
    fun `the work order is created in the language picked from its create button's menu, and opens`() = runDesktopComposeUiTest {
        val job = JobId("7b8c9d0e-1f2a-4b3c-8d4e-5f6a7b8c9d01", "PSkogkultur", "Clearing")
        val vm = app.koin.get<JobDetailViewModel> { parametersOf(DocumentType.ForestOwnerWorkOrder, job, GeometriesModel(emptyList())) }
        setContent { DocumentScreen(vm, true) }
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("Lag arbeidsordre")).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("Lag arbeidsordre").performClick()
        waitUntil(timeoutMillis = 5_000) { onAllNodes(hasText("English")).fetchSemanticsNodes().isNotEmpty() }
        // Started undispatched on GlobalScope, so collection of the navigation flow has begun
        // before the click that triggers it.
        val opened = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            app.koin.get<SessionState>().getNavigationFlow().filterIsInstance<FileViewer>().first()
        }
        onNodeWithText("English").performClick()
        // Blocks the test thread for up to ten seconds until the FileViewer destination arrives.
        // Its filePath is the generated PDF that PDFBox then reads.
        val pdf = runBlocking { withTimeout(10_000) { opened.await() } }.filePath
        assertTrue("Work order - Lien" in Loader.loadPDF(File(pdf)).use { PDFTextStripper().getText(it) })
    }
}
