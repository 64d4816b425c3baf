/*
 * Drives FileViewModel with a PNG and a PDF written into a temp directory, and with an HTML page.
 * Koin builds the view model for a given file path. Images and PDFs load as ContentState with
 * their FileKind. The HTML load ends in DetailError and sends FinishRightPane and OpenFile on the
 * session's navigation flow. The e-mail test collects the SendEmail that the viewer's send event
 * produces. Only on a headless JVM does it pass that action to handleAction and expect a toast
 * with FeatureConfig's no-handler message for the file.
 */
package no.callelor.feltadmin.ui.fileviewer

import java.awt.GraphicsEnvironment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.io.path.createTempDirectory
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailError
import no.callelor.common.model.session.SessionState
import no.callelor.common.model.toast.ToastMessage
import no.callelor.feature.config.FeatureConfig
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.navigation.FinishRightPane
import no.callelor.feltadmin.navigation.NavigationAction
import no.callelor.feltadmin.navigation.OpenFile
import no.callelor.feltadmin.navigation.SendEmail
import no.callelor.feltadmin.navigation2.handleAction
import no.callelor.feltadmin.notify.ToastController
import no.callelor.feltadmin.ui.fileviewer.model.DocumentItem
import no.callelor.feltadmin.ui.fileviewer.model.FileKind
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.koin.core.parameter.parametersOf

/** The file viewer through its view model: which viewer a file gets, and its buttons' side effects. */
class FileViewModelTest {
    private val app = StandInApp()
    /**
     * Each test instance gets its own directory, and stop deletes it together with the app.
     */
    private val dir = createTempDirectory("fileviewer").toFile()
    private val session = app.koin.get<SessionState>()

    @AfterTest
    fun stop() {
        dir.deleteRecursively()
        app.close()
    }

    /**
     * parametersOf hands the file's path to the view model's Koin definition.
     */
    private fun viewModel(file: File) = app.koin.get<FileViewModel> { parametersOf(file.path) }

    /**
     * Skips the ConnectionConfig loading state and returns the first state after it, failing after
     * 5 s.
     */
    private suspend fun item(file: File) =
        withTimeout(5000) { viewModel(file).state().first { it !is no.callelor.common.model.ConnectionConfig } }

    @Test
    fun `an image and a PDF open in the viewer, whose e-mail button reaches the desktop or its message`() = runBlocking {
        val png = File(dir, "photo.png").also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        val pdf = File(dir, "report.pdf").also { PDDocument().use { doc -> doc.addPage(PDPage()); doc.save(it) } }
        val image = item(png) as ContentState
        assertEquals(FileKind.Image, image.data.kind)
        assertEquals("photo.png", image.metadata)
        val document = item(pdf) as ContentState
        assertEquals(FileKind.Pdf, document.data.kind)
        // The image's metadata is its bare file name, while the PDF's metadata is its full path.
        assertEquals(pdf.path, document.metadata)

        // UNDISPATCHED makes the collector subscribe right away, so it is already collecting when
        // onAction runs on the next line.
        val sent = async(start = CoroutineStart.UNDISPATCHED) { session.getNavigationFlow().filterIsInstance<SendEmail>().first() }
        viewModel(pdf).onAction(document.data.sendEvent)
        val email = withTimeout(5000) { sent.await() }
        assertEquals(listOf(pdf.path), email.files)

        // assumeTrue skips, rather than fails, the rest of the test when the JVM has a display.
        assumeTrue(GraphicsEnvironment.isHeadless(), "only where the desktop has no mail handler")
        // The cast only works if the app binds one object as both DeviceInfo and ToastController.
        val toasts = app.koin.get<no.callelor.common.model.device.DeviceInfo>() as ToastController
        handleAction(email, mutableListOf(), session, app.koin.get(), app.koin.get(), FeatureConfig(toasts, app.koin.get()))
        val toast = withTimeout(5000) { toasts.state.filterIsInstance<ToastMessage>().first() }
        assertEquals(FeatureConfig.noHandlerMessage(pdf.path), toast.text)
    }

    @Test
    fun `another file closes the viewer and goes to the desktop`() = runBlocking {
        val html = File(dir, "page.html").also { it.writeText("<html><body>Hei</body></html>") }
        // take(2) ends the collection after two navigation actions. The asserts below need these
        // to be exactly one FinishRightPane and one OpenFile.
        val actions = async(start = CoroutineStart.UNDISPATCHED) {
            session.getNavigationFlow().filterIsInstance<NavigationAction>().take(2).toList()
        }
        // An HTML file gets no viewer: its state is DetailError rather than ContentState.
        assertIs<DetailError>(item(html))
        // Each navigation is sent on its own, so the two may come in either order.
        val sent = withTimeout(5000) { actions.await() }
        assertEquals(true, sent.filterIsInstance<FinishRightPane>().single().finishRightPane)
        assertEquals(html.path, sent.filterIsInstance<OpenFile>().single().filePath)
    }
}
