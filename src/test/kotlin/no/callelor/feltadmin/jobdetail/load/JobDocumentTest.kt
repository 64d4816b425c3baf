/*
 * Exercises a job's document pages end to end on StandInApp. Each test asks Koin for a
 * JobDetailViewModel for one DocumentType of the same job. It waits on the view model's state for
 * a ContentState whose ReportResult passes a predicate, dispatches an intent, and then checks the
 * result on the page, the session's navigation flow or the toast state. Before the app is built,
 * the job-document keys saved in every standin.properties under the home folder are removed, so
 * the row counts the tests wait for start from the seed. Listeners on navigation and toasts are
 * started undispatched before the intent is dispatched, so they are subscribed before anything is
 * emitted.
 */
package no.callelor.feltadmin.jobdetail.load

import java.io.File
import java.util.Properties
import java.util.zip.ZipFile
import javax.imageio.ImageIO
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ContentState
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.session.SessionState
import no.callelor.common.model.toast.ToastMessage
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.datasources.attachment.Image
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.DocumentFormat
import no.callelor.feltadmin.messages.Target
import no.callelor.feltadmin.navigation.FileViewer
import no.callelor.feltadmin.navigation.ViewDocument
import no.callelor.feltadmin.notify.ToastController
import no.callelor.feltadmin.report.document.CopyImage
import no.callelor.feltadmin.report.document.CreateJobDocument
import no.callelor.feltadmin.report.document.DeleteImageAttachment
import no.callelor.feltadmin.report.document.EmailReport
import no.callelor.feltadmin.report.document.ExportGeoZip
import no.callelor.feltadmin.report.document.InvoiceIntent
import no.callelor.feltadmin.report.document.ItemsContent
import no.callelor.feltadmin.report.document.ReportResult
import no.callelor.feltadmin.report.document.SectionResult
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.jupiter.api.Timeout
import org.koin.core.parameter.parametersOf

/** A job's documents through JobDetailViewModel, JobDocumentProcessor and its data sources, on the stand-in. */
@Timeout(60)
class JobDocumentTest {
    /**
     * The cleanup sits inside the initializer so that it finishes before StandInApp is constructed
     * for this test instance.
     */
    private val app = run {
        // What earlier runs saved of the job documents is forgotten.
        File(System.getProperty("user.home")).walk().filter { it.name == "standin.properties" }.forEach { file ->
            val saved = Properties().apply { file.reader().use(::load) }
            // A key is dropped only if it starts with one of the four prefixes followed by a dot.
            // For example, "images.x" is removed, "imagesx" is kept, and keys with other prefixes
            // stay in the file.
            saved.keys.map { it.toString() }.filter { it.matches(Regex("(document|images|emailed|invoice-lines)\\..*")) }.forEach(saved::remove)
            // store rewrites the whole file with only the remaining keys, replacing what was read.
            file.writer().use { saved.store(it, null) }
        }
        StandInApp()
    }
    private val session = app.koin.get<SessionState>()
    /**
     * This is the one job all three tests act on: every view model and every intent here gets this
     * same id.
     */
    private val nordasen = JobId("3f2a6c1e-5b7d-4e21-9a0c-1d2e3f405161", "PSkogkultur", "Planting")

    @AfterTest
    fun stop() = app.close()

    /**
     * The view model is resolved with three parameters: the document type, the job and an empty
     * geometries model. Calling it twice gives the end report and contract pages used side by side
     * in the image test.
     */
    private fun document(type: DocumentType) =
        app.koin.get<JobDetailViewModel> { parametersOf(type, nordasen, GeometriesModel(emptyList())) }

    /** The page once it shows what [shown] accepts. */
    private suspend fun JobDetailViewModel.page(shown: (ReportResult) -> Boolean): ReportResult = withTimeout(10_000) {
        (state.first { it is ContentState && shown(it.data) } as ContentState).data
    }

    /**
     * A null section, or content that is not ItemsContent, yields an empty list, so size waits
     * treat a missing section as zero rows.
     */
    private fun SectionResult?.rows() = (this?.content as? ItemsContent)?.files.orEmpty().map { it.title }

    @Test
    fun `a job's end report is created in the chosen language, opens, holds the job's data and is e-mailed`() = runBlocking<Unit> {
        app.signIn("91234567")
        val report = document(DocumentType.EndReport)
        // The first wait accepts the summary before any file is listed, since its content is not
        // yet ItemsContent.
        assertEquals(listOf("Sluttrapport"), report.page { it.summary.content !is ItemsContent }.let { listOf(it.summary.title) })

        // UNDISPATCHED runs the async up to its suspension in first() at once, so the collector is
        // in place before the dispatch that triggers the FileViewer.
        val opened = async(start = CoroutineStart.UNDISPATCHED) { session.getNavigationFlow().filterIsInstance<FileViewer>().first() }
        report.dispatch(CreateJobDocument(nordasen, Image, DocumentType.EndReport, "English"))
        val pdf = File(withTimeout(10_000) { opened.await() }.filePath)
        val text = Loader.loadPDF(pdf).use { PDFTextStripper().getText(it) }
        // The chosen language changes the heading to "End report", while job data such as the
        // status stays as stored. The extracted text is passed as the message so a failure shows
        // what the PDF held.
        assertTrue("End report" in text && "Status: Utført" in text && "Area (daa): 14.2" in text, text)
        // Once the document exists, the summary switches to an item list whose single row carries
        // the document's title.
        assertEquals(listOf("Sluttrapport"), report.page { it.summary.rows().isNotEmpty() }.summary.rows())

        // The ToastController is reached through the DeviceInfo binding and cast; the cast throws
        // if that binding resolves to another class.
        val toasts = app.koin.get<no.callelor.common.model.device.DeviceInfo>() as ToastController
        // Only a toast containing "sendt" completes the wait, so other toasts shown before it are
        // passed over.
        val toast = async(start = CoroutineStart.UNDISPATCHED) { toasts.state.filterIsInstance<ToastMessage>().first { "sendt" in it.text } }
        report.dispatch(EmailReport(nordasen, DocumentFormat.EndReport))
        assertEquals("Sluttrapport er sendt til post@vestskog.no", withTimeout(10_000) { toast.await() }.text)
    }

    @Test
    fun `report images open, are copied to another document, deleted, and exported as geodata`() = runBlocking<Unit> {
        val end = document(DocumentType.EndReport)
        val contract = document(DocumentType.ForestOwnerContract)
        // The end report starts with two attachments; the first one's own action is what opens it.
        val image = (end.page { it.attachments.rows().size == 2 }.attachments!!.content as ItemsContent).files.first()
        val shown = async(start = CoroutineStart.UNDISPATCHED) { session.getNavigationFlow().filterIsInstance<FileViewer>().first() }
        end.dispatch(image.action)
        // ImageIO.read returns null for data it cannot read, so width is only reached, and
        // positive, for a real image file.
        assertTrue(ImageIO.read(File(withTimeout(10_000) { shown.await() }.filePath)).width > 0)
        // The contract starts with one attachment.
        assertEquals(1, contract.page { it.attachments.rows().size == 1 }.attachments.rows().size)

        // Copying the end report's two images into the contract gives 1 + 2 = 3 rows, which the
        // next wait expects.
        end.dispatch(CopyImage(nordasen, Target.EndReport_, Target.ForestOwnerContract_))
        contract.page { it.attachments.rows().size == 3 }
        // Deleting one image by its name takes the contract from 3 rows back to 2.
        contract.dispatch(DeleteImageAttachment(Target.ForestOwnerContract_, nordasen, "kontrakt-grense-nord"))
        contract.page { it.attachments.rows().size == 2 }

        val viewed = async(start = CoroutineStart.UNDISPATCHED) { session.getNavigationFlow().filterIsInstance<ViewDocument>().first() }
        end.dispatch(ExportGeoZip(Target.EndReport_, nordasen))
        // The viewed path is read as a folder; listFiles gives null for a non-folder, and orEmpty
        // then turns that into an empty list, so the name check fails instead of throwing.
        val zips = File(withTimeout(10_000) { viewed.await() }.filePath).listFiles().orEmpty().filter { it.name.endsWith(".zip") }
        assertEquals(listOf("Nordåsen_planting-ferdig.zip", "Nordåsen_planting-skade.zip"), zips.map { it.name }.sorted())
        // Only the first zip in listing order is opened and checked for a GeoJSON entry.
        assertTrue(ZipFile(zips.first()).use { zip -> zip.entries().toList().any { it.name.endsWith(".geojson") } })
    }

    @Test
    fun `a deleted invoice line leaves the billing page`() = runBlocking<Unit> {
        val billing = document(DocumentType.Billing)
        // Billing starts with two invoice lines, and the section object is kept for the title
        // check after the delete.
        val lines = billing.page { it.items.rows().size == 2 }.items!!
        // The intent carries the id of the second seeded line; removing it leaves one row.
        billing.dispatch(InvoiceIntent("5a0e1b2c-0002-4a11-8b21-000000000002"))
        assertEquals(listOf("Planting"), billing.page { it.items.rows().size == 1 }.items.rows())
        assertEquals("Fakturalinjer", lines.title)
    }
}
