/*
 * Stand-in for the native Go library's job documents: each silviculture job's forest owner
 * contract, work order, end report and billing report, their report images and the job's invoice
 * lines. "CreateReport" writes the document from the job's seed row (its name, type, date, status,
 * area, contractor and polygon): an HTML page when a preview is asked for, else a PDF (PDFBox) of
 * the same text, in Norwegian or English ("GetWorkOrderLanguages"); an uploaded PDF is kept as the
 * job's document, which "GetContract", "GetWorkOrder" and "GetReport" answer (a job's contract and
 * work order are drawn from the job until one is created; its end and billing reports are created).
 * Report images come from the seed rows and are kept per job and document ("GetImageList",
 * "CopyImage", "RemoveImage", and "SaveImage" for a map section, kept as sent); each is a small JPEG drawn with its name. "ExportGeoZip" zips an image with the job's polygon as
 * GeoJSON. "EmailReport" sends nothing: it records the sending (standin.properties) and says to
 * whom. Invoice lines come from the seed rows; "DeleteInvoiceLine" keeps the deletion and reports
 * the job's invoice line collection updated.
 */
package standin

import com.squareup.wire.Message
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.LocalDate
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import no.callelor.common.PbCallback
import no.callelor.common.PbGeoJpg
import no.callelor.common.SyncCollectionUpdate
import no.callelor.feltadmin.messages.AlertType
import no.callelor.feltadmin.messages.CopyImageRequest
import no.callelor.feltadmin.messages.CreateReportRequest
import no.callelor.feltadmin.messages.DeleteInvoiceLineRequest
import no.callelor.feltadmin.messages.DocumentFormat
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.ExportRequest
import no.callelor.feltadmin.messages.GeoImage
import no.callelor.feltadmin.messages.ImageListRequest
import no.callelor.feltadmin.messages.ImageListResponse
import no.callelor.feltadmin.messages.SaveImageRequest
import no.callelor.feltadmin.messages.InvoiceLine
import no.callelor.feltadmin.messages.InvoiceLineResponse
import no.callelor.feltadmin.messages.JobId
import no.callelor.feltadmin.messages.PBAlertMessage
import no.callelor.feltadmin.messages.ReportRequest
import no.callelor.feltadmin.messages.ReportResponse
import no.callelor.feltadmin.messages.Target
import no.callelor.feltadmin.messages.WorkOrderLanguagesResponse
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts

internal class Documents(private val store: () -> Store) {
    /** Seed row with its saved values: job | globalId | organisation | contractor | collection | subCollection | name | date | status | area | polygon */
    private fun job(id: JobId?): List<String> =
        DetailPages.jobs(store()).firstOrNull { it[0] == id?.globalId } ?: throw IllegalStateException("ukjent jobb ${id?.globalId}")

    private fun organisation(orgNum: String) = store().rows("organisation").firstOrNull { it[0] == orgNum }?.get(1) ?: orgNum

    private val titles = mapOf(
        DocumentFormat.EndReport to ("Sluttrapport" to "End report"),
        DocumentFormat.ForestOwnerContract to ("Skogeierkontrakt" to "Forest owner contract"),
        DocumentFormat.ForestOwnerWorkOrder to ("Arbeidsordre" to "Work order"),
        DocumentFormat.BillingReport to ("Fakturagrunnlag" to "Billing report"),
    )

    /** The document's lines: its title and the job's fields, in the language asked for. */
    private fun lines(id: JobId?, format: DocumentFormat, language: String): List<String> {
        val job = job(id)
        val english = language == "English"
        val (no, en) = titles.getValue(format)
        val labels = if (english) listOf("Job", "Type", "Date", "Status", "Area (daa)", "Contractor", "Landowner", "Boundary")
        else listOf("Jobb", "Type", "Dato", "Status", "Areal (daa)", "Entreprenør", "Skogeier", "Grense")
        val values = listOf(job[5], job[4], job[6], job[7], job[8], organisation(job[2]), organisation(job[1]), job[9])
        val invoice = if (format != DocumentFormat.BillingReport) emptyList()
        else invoiceLines(id).map { "${it.title}: ${it.description} ${it.unit}" }
        return listOf("${if (english) en else no} - ${job[5]}") + labels.zip(values) { label, value -> "$label: $value" } + invoice
    }

    private fun html(lines: List<String>) =
        "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>${lines[0]}</title></head><body>\n<h1>${lines[0]}</h1>\n" +
            lines.drop(1).joinToString("\n") { "<p>$it</p>" } + "\n</body></html>\n"

    private fun pdf(lines: List<String>): ByteArray = PDDocument().use { document ->
        val page = PDPage().also(document::addPage)
        PDPageContentStream(document, page).use { text ->
            text.beginText()
            text.newLineAtOffset(50f, 740f)
            lines.forEachIndexed { index, line ->
                text.setFont(PDType1Font(if (index == 0) Standard14Fonts.FontName.HELVETICA_BOLD else Standard14Fonts.FontName.HELVETICA), if (index == 0) 16f else 11f)
                text.showText(line.filter { it.code < 256 }.take(110))
                text.newLineAtOffset(0f, -20f)
            }
            text.endText()
        }
        ByteArrayOutputStream().also(document::save).toByteArray()
    }

    private fun documentKey(id: JobId?, format: DocumentFormat) = "document.${id?.globalId}.${format.name}"

    /** The job's kept document, or an empty result when it has none. */
    private fun stored(id: JobId?, format: DocumentFormat): ReportResponse {
        val (filename, status, data) = store().saved(documentKey(id, format))?.split("|") ?: return ReportResponse(emptyResult = true)
        return ReportResponse(data_ = data.decodeBase64()!!, filename = filename, status = status)
    }

    /** A job's contract and work order are there from the start: until one is created, the library draws it from the job. */
    private fun storedOrDrawn(id: JobId, format: DocumentFormat) = stored(id, format).takeUnless { it.emptyResult }
        ?: ReportResponse(data_ = pdf(lines(id, format, "Norsk")).toByteString(), filename = fileName(id, format, ".pdf"), status = "Fra jobben")

    private fun fileName(id: JobId?, format: DocumentFormat, extension: String) =
        "${titles.getValue(format).first.lowercase()}_${job(id)[5].lowercase()}$extension"

    private fun format(target: Target) = when (target) {
        Target.ForestOwnerContract_ -> DocumentFormat.ForestOwnerContract
        Target.ForestWorkOrder_ -> DocumentFormat.ForestOwnerWorkOrder
        Target.EndReport_ -> DocumentFormat.EndReport
        Target.BillingReport_ -> DocumentFormat.BillingReport
        Target.None_ -> throw IllegalStateException("dokument mangler")
    }

    private fun imagesKey(id: JobId?, target: Target) = "images.${id?.globalId}.${target.name}"

    /** The report images of the job's document: name and time taken (epoch seconds). */
    private fun images(id: JobId?, target: Target): List<Pair<String, Long>> {
        val saved = store().saved(imagesKey(id, target))
        val rows = if (saved != null) saved.split(",").filter(String::isNotEmpty).map { it.split(":") }
        else store().rows("report-image").filter { it[0] == id?.globalId && it[1] == target.name }.map { it.drop(2) }
        return rows.map { (name, time) -> name to time.toLong() }
    }

    private fun saveImages(id: JobId?, target: Target, images: List<Pair<String, Long>>) =
        store().save(imagesKey(id, target), images.joinToString(",") { (name, time) -> "$name:$time" })

    /** A small JPEG drawn with the image's name. */
    private fun jpg(name: String): ByteString {
        val image = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color(0x4F7942)
            fillRect(0, 0, 160, 120)
            color = Color.WHITE
            drawString(name, 10, 64)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray().toByteString()
    }

    /** Seed row: invoice-line | globalId | job globalId | title | description | unit; deleted lines are kept as deleted. */
    private fun invoiceLines(id: JobId?): List<InvoiceLine> {
        val deleted = store().saved("invoice-lines.deleted")?.split(",").orEmpty()
        return store().rows("invoice-line").filter { it[1] == id?.globalId && it[0] !in deleted }
            .map { InvoiceLine(title = it[2], description = it[3], unit = it[4], globalId = it[0]) }
    }

    private fun invoiceCollection(id: JobId?) = "${job(id)[3]}InvoiceLine"

    private fun alert(message: String) = EmptyResponse(success = true, alert = PBAlertMessage(message, AlertType.Info))

    val rpcs: Map<String, (ByteArray) -> Message<*, *>> = mapOf(
        "GetContract" to { bytes -> storedOrDrawn(JobId.ADAPTER.decode(bytes), DocumentFormat.ForestOwnerContract) },
        "GetWorkOrder" to { bytes -> storedOrDrawn(JobId.ADAPTER.decode(bytes), DocumentFormat.ForestOwnerWorkOrder) },
        "GetReport" to { bytes -> ReportRequest.ADAPTER.decode(bytes).let { stored(it.jobId, it.documentType) } },
        "GetWorkOrderLanguages" to { bytes ->
            job(JobId.ADAPTER.decode(bytes))
            WorkOrderLanguagesResponse(language = listOf("Norsk", "English"))
        },
        "CreateReport" to { bytes ->
            val request = CreateReportRequest.ADAPTER.decode(bytes)
            val lines = lines(request.jobId, request.documentType, request.language)
            if (request.returnHTML) {
                ReportResponse(data_ = html(lines).encodeUtf8(), filename = fileName(request.jobId, request.documentType, ".html"), status = "Forhåndsvisning")
            } else {
                val filename = fileName(request.jobId, request.documentType, ".pdf")
                val status = "Laget ${LocalDate.now()}"
                val data = pdf(lines).toByteString()
                if (request.uploadPDF) store().save(documentKey(request.jobId, request.documentType), "$filename|$status|${data.base64()}")
                ReportResponse(data_ = data, filename = filename, status = status)
            }
        },
        "EmailReport" to { bytes ->
            val request = ReportRequest.ADAPTER.decode(bytes)
            val (title) = titles.getValue(request.documentType)
            if (stored(request.jobId, request.documentType).emptyResult) throw IllegalStateException("Jobben har ingen $title å sende")
            val owner = job(request.jobId)[1]
            val to = store().rows("organisation-details").firstOrNull { it[0] == owner }?.get(4) ?: throw IllegalStateException("${organisation(owner)} har ingen e-postadresse")
            store().save("emailed.${request.jobId?.globalId}.${request.documentType.name}", "$to ${Instant.now()}")
            alert("$title er sendt til $to")
        },
        "GetImageList" to { bytes ->
            val request = ImageListRequest.ADAPTER.decode(bytes)
            job(request.jobId)
            ImageListResponse(images = images(request.jobId, request.target).map { (name, time) ->
                val saved = store().saved("image.${request.jobId?.globalId}.${request.target.name}.$name")?.decodeBase64()
                GeoImage(pbGeoJpg = PbGeoJpg(name = name, jpg = saved ?: jpg(name)), modifiedDateAsEpochSeconds = time)
            })
        },
        "SaveImage" to { bytes ->
            val request = SaveImageRequest.ADAPTER.decode(bytes)
            job(request.jobId)
            val image = request.image ?: throw IllegalStateException("bilde mangler")
            store().save("image.${request.jobId?.globalId}.${request.target.name}.${request.filename}", image.data_.base64())
            val kept = images(request.jobId, request.target).filter { it.first != request.filename }
            saveImages(request.jobId, request.target, kept + (request.filename to Instant.now().epochSecond))
            EmptyResponse(success = true)
        },
        "CopyImage" to { bytes ->
            val request = CopyImageRequest.ADAPTER.decode(bytes)
            val from = images(request.jobId, request.fromTarget)
            val to = images(request.jobId, request.toTarget)
            val copied = from.filter { image -> to.none { it.first == image.first } }
            saveImages(request.jobId, request.toTarget, to + copied)
            alert("${copied.size} bilder kopiert til ${titles.getValue(format(request.toTarget)).first.lowercase()}")
        },
        "RemoveImage" to { bytes ->
            val request = ExportRequest.ADAPTER.decode(bytes)
            val images = images(request.jobId, request.target)
            if (images.none { it.first == request.filename }) throw IllegalStateException("Fant ikke bildet ${request.filename}")
            saveImages(request.jobId, request.target, images.filter { it.first != request.filename })
            alert("${request.filename} er slettet")
        },
        "ExportGeoZip" to { bytes ->
            val request = ExportRequest.ADAPTER.decode(bytes)
            val job = job(request.jobId)
            if (images(request.jobId, request.target).none { it.first == request.filename }) throw IllegalStateException("Fant ikke bildet ${request.filename}")
            val ring = job[9].split(",").map { it.trim().split(" ") }.let { it + listOf(it.first()) }
            val geoJson = """{"type":"Feature","properties":{"name":"${job[5]}","image":"${request.filename}"},""" +
                """"geometry":{"type":"Polygon","coordinates":[[${ring.joinToString(",") { (lon, lat) -> "[$lon,$lat]" }}]]}}"""
            val zip = ByteArrayOutputStream().also { out ->
                ZipOutputStream(out).use { entries ->
                    entries.putNextEntry(ZipEntry("${request.filename}.jpg")); entries.write(jpg(request.filename).toByteArray())
                    entries.putNextEntry(ZipEntry("${request.filename}.geojson")); entries.write(geoJson.toByteArray())
                }
            }
            ReportResponse(data_ = zip.toByteArray().toByteString(), filename = "${job[5]}_${request.filename}")
        },
        "InvoiceLines" to { bytes ->
            val id = JobId.ADAPTER.decode(bytes)
            InvoiceLineResponse(title = "Fakturalinjer", lines = invoiceLines(id), collection = invoiceCollection(id))
        },
        "DeleteInvoiceLine" to { bytes ->
            val globalId = DeleteInvoiceLineRequest.ADAPTER.decode(bytes).invoiceGlobalId
            val row = store().rows("invoice-line").firstOrNull { it[0] == globalId } ?: throw IllegalStateException("ukjent fakturalinje $globalId")
            val deleted = store().saved("invoice-lines.deleted")?.split(",").orEmpty()
            store().save("invoice-lines.deleted", (deleted + globalId).joinToString(","))
            val update = PbCallback(syncCollectionUpdate = SyncCollectionUpdate(collectionId = invoiceCollection(JobId(globalId = row[1]))))
            Thread { NativeLibrary.emitEvent(Base64.getEncoder().encodeToString(update.encode())) }.start()
            EmptyResponse(success = true)
        },
    )
}
