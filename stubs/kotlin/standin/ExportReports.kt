/*
 * Stand-in for the native Go library's export reports: the report kinds' tables and their files.
 * The reports are drawn from the seed jobs of the signed-in user's current organisation: an end
 * report (Sluttrapport) for each finished job, a self-check (Egenkontroll) for each job, an
 * incident for each job in progress, and the planting season report of the planting jobs of one
 * season ("Vår 2026" for January–June, "Høst 2026" for July–December). "GetExportReportsTable" and
 * "GetExportReports" answer a kind's rows dated within the query's range (the planting season
 * report: of its season); "GetExportReportsPeriodOptions" lists the seasons of the planting jobs;
 * "GetExportReportsFile" writes the query's rows (those of its global ids) as an .xlsx workbook
 * (Apache POI) or, when HTML is asked, as an HTML table.
 */
package standin

import com.squareup.wire.Message
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.ZoneOffset
import no.callelor.feltadmin.messages.ExportFormat
import no.callelor.feltadmin.messages.ExportReportsFileRequest
import no.callelor.feltadmin.messages.ExportReportsFileResponse
import no.callelor.feltadmin.messages.ExportReportsPeriodOptionsRequest
import no.callelor.feltadmin.messages.ExportReportsPeriodOptionsResponse
import no.callelor.feltadmin.messages.ExportReportsQuery
import no.callelor.feltadmin.messages.ExportReportsTableRequest
import no.callelor.feltadmin.messages.FeatureRecord
import no.callelor.feltadmin.messages.JobId
import no.callelor.feltadmin.messages.JobProperty
import no.callelor.feltadmin.messages.JobRow
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.messages.ReportKind
import okio.ByteString.Companion.toByteString
import org.apache.poi.xssf.usermodel.XSSFWorkbook

internal class ExportReports(private val store: () -> Store) {
    private val accounts = Accounts(store)

    /** Seed row with its saved values: job | globalId | organisation | contractor | collection | subCollection | name | date | status | area | polygon */
    private class Report(row: List<String>) {
        val id = JobId(globalId = row[0], collection = row[3], subCollection = row[4])
        val organisation = row[1]
        val name = row[5]
        val date: LocalDate = LocalDate.parse(row[6])
        val status = row[7]
        val area = row[8].toDouble()
        val season = (if (date.monthValue <= 6) "Vår " else "Høst ") + date.year
    }

    private val headers = listOf(
        FeatureRecord(0, "Navn"), FeatureRecord(1, "Type"), FeatureRecord(2, "Dato"),
        FeatureRecord(3, "Status"), FeatureRecord(4, "Areal (daa)", summable = true),
    )

    private fun ownReports(): List<Report> {
        val orgNum = accounts.currentOrganisation().orgnum
        return DetailPages.jobs(store()).map(::Report).filter { it.organisation == orgNum }
    }

    /** The reports of the query's kind within its range (the planting season report: of its season). */
    private fun reports(query: ExportReportsQuery): List<Report> {
        val inRange = { r: Report ->
            r.date.atStartOfDay(ZoneOffset.UTC).toEpochSecond() in query.startDateAsEpochSeconds..query.endDateAsEpochSeconds
        }
        return ownReports().filter { r ->
            when (query.type) {
                ReportKind.Sluttrapport -> r.status == "Utført" && inRange(r)
                ReportKind.Egenkontroll -> inRange(r)
                ReportKind.Incident -> r.status == "Pågår" && inRange(r)
                ReportKind.PlantingSeason -> r.id.subCollection == "Planting" && r.season == query.periodValue
            }
        }.sortedBy { it.date }
    }

    private fun cells(r: Report) = listOf(r.name, r.id.subCollection, r.date.toString(), r.status, r.area.toString())

    private fun table(query: ExportReportsQuery) = MapInfo(
        headers = headers,
        rows = reports(query).map { r ->
            JobRow(
                cells = cells(r).mapIndexed { i, text ->
                    if (i == 4) JobProperty(4, doubleContent = r.area, pretty = text) else JobProperty(i.toLong(), stringContent = text, pretty = text)
                },
                jobId = r.id,
            )
        },
    )

    private fun xlsx(rows: List<List<String>>): ByteArray = XSSFWorkbook().use { book ->
        val sheet = book.createSheet("Rapport")
        (listOf(headers.map { it.label }) + rows).forEachIndexed { i, values ->
            val row = sheet.createRow(i)
            values.forEachIndexed { j, value -> row.createCell(j).setCellValue(value) }
        }
        ByteArrayOutputStream().also(book::write).toByteArray()
    }

    private fun html(kind: ReportKind, rows: List<List<String>>): ByteArray {
        fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val head = headers.joinToString("") { "<th>${esc(it.label)}</th>" }
        val body = rows.joinToString("\n") { r -> "<tr>" + r.joinToString("") { "<td>${esc(it)}</td>" } + "</tr>" }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$kind</title></head><body><h1>$kind</h1>\n<table border=\"1\"><tr>$head</tr>\n$body\n</table></body></html>"
            .toByteArray()
    }

    val rpcs: Map<String, (ByteArray) -> Message<*, *>> = mapOf(
        "GetExportReportsTable" to { bytes ->
            table(ExportReportsTableRequest.ADAPTER.decode(bytes).query ?: ExportReportsQuery())
        },
        "GetExportReports" to { bytes -> table(ExportReportsQuery.ADAPTER.decode(bytes)) },
        "GetExportReportsPeriodOptions" to { bytes ->
            val kind = ExportReportsPeriodOptionsRequest.ADAPTER.decode(bytes).type
            val planting = if (kind == ReportKind.PlantingSeason) ownReports().filter { it.id.subCollection == "Planting" } else emptyList()
            ExportReportsPeriodOptionsResponse(periods = planting.sortedBy { it.date }.map { it.season }.distinct())
        },
        "GetExportReportsFile" to { bytes ->
            val request = ExportReportsFileRequest.ADAPTER.decode(bytes)
            val query = request.query ?: ExportReportsQuery()
            val rows = reports(query).filter { it.id.globalId in query.includeGlobalIds }.map(::cells)
            val stamp = LocalDate.now(ZoneOffset.UTC)
            when (request.type) {
                ExportFormat.Excel -> ExportReportsFileResponse(request.type, "${query.type}-$stamp.xlsx", xlsx(rows).toByteString())
                ExportFormat.Html -> ExportReportsFileResponse(request.type, "${query.type}-$stamp.html", html(query.type, rows).toByteString())
            }
        },
    )
}
