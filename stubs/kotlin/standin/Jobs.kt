/*
 * Stand-in for the native Go library's silviculture jobs: the job list and the order in which a
 * contractor is to do an organisation's jobs. Jobs, job types and the jobs' polygons come from the
 * seed data. "GetTable" answers the signed-in user's current organisation's jobs as a table,
 * narrowed by the request's time window and search text; "SetPrio" saves a contractor's order of
 * one job type (a restart keeps it), which "GetPrio"/"GetPrioTable" answer, and then reports the
 * jobs' collection updated with a library event, from a thread of its own as the library does.
 */
package standin

import com.squareup.wire.Message
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale
import java.util.concurrent.Executors
import no.callelor.common.PbCallback
import no.callelor.common.SyncCollectionUpdate
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.EnableMapPrioRequest
import no.callelor.feltadmin.messages.FeatureRecord
import no.callelor.feltadmin.messages.GetJobTypesRequest
import no.callelor.feltadmin.messages.GetJobTypesResponse
import no.callelor.feltadmin.messages.GetPrioRequest
import no.callelor.feltadmin.messages.GetPrioResponse
import no.callelor.feltadmin.messages.GetPrioTableRequest
import no.callelor.feltadmin.messages.JobId
import no.callelor.feltadmin.messages.JobProperty
import no.callelor.feltadmin.messages.JobRow
import no.callelor.feltadmin.messages.JobType
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.messages.SetPrioRequest
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.messages.TableRequest
import no.callelor.feltadmin.messages.TableRowExtent
import okio.ByteString.Companion.encodeUtf8

internal class Jobs(private val store: () -> Store) {
    private val accounts = Accounts(store)
    private val events = Executors.newSingleThreadExecutor { Thread(it, "standin-events").apply { isDaemon = true } }

    /** Seed row: job | globalId | organisation | contractor | collection | subCollection | name | date | status | area | polygon */
    private class Job(row: List<String>) {
        val id = JobId(globalId = row[0], collection = row[3], subCollection = row[4])
        val organisation = row[1]
        val contractor = row[2]
        val name = row[5]
        val date: LocalDate = LocalDate.parse(row[6])
        val status = row[7]
        val area = row[8].toDouble()
        val polygon = row[9].split(",").map { point -> point.trim().split(" ").map(String::toDouble) }
    }

    private val headers = listOf(
        FeatureRecord(0, "Navn"), FeatureRecord(1, "Type"), FeatureRecord(2, "Dato"), FeatureRecord(3, "Status"),
        FeatureRecord(4, "Areal (daa)", summable = true), FeatureRecord(5, "Entreprenør", hideByDefault = true),
    )

    private fun types() = store().rows("jobtype").map { JobType(subCollection = it[0], short = it[1], name = it[2]) }

    private fun organisationName(orgNum: String) = store().rows("organisation").firstOrNull { it[0] == orgNum }?.get(1)

    /** The signed-in user's current organisation's jobs. */
    private fun ownJobs(): List<Job> {
        val orgNum = accounts.currentOrganisation().orgnum
        return DetailPages.jobs(store()).map(::Job).filter { it.organisation == orgNum }
    }

    private fun prioKey(contractor: String, type: JobType?) =
        "prio.${accounts.currentOrganisation().orgnum}.$contractor.${type?.subCollection ?: throw IllegalStateException("jobbtype mangler")}"

    /** The contractor's jobs of the type, in the saved order; those not in it come after it by date. */
    private fun prioritised(contractor: String, type: JobType?): List<Job> {
        organisationName(contractor) ?: throw IllegalStateException("ukjent organisasjon $contractor")
        val order = store().saved(prioKey(contractor, type))?.split(",").orEmpty()
        return ownJobs().filter { it.contractor == contractor && it.id.subCollection == type?.subCollection }
            .sortedBy { it.date }
            .sortedBy { job -> order.indexOf(job.id.globalId).takeIf { it >= 0 } ?: order.size }
    }

    /** A table row of the job, its cells in the order of [headers]. */
    private fun row(job: Job): JobRow {
        val type = types().firstOrNull { it.subCollection == job.id.subCollection }?.name ?: job.id.subCollection
        val contractor = organisationName(job.contractor) ?: job.contractor
        val ring = job.polygon + listOf(job.polygon.first())
        val geometry = """{"type":"Polygon","coordinates":[[${ring.joinToString(",") { (lon, lat) -> "[$lon,$lat]" }}]]}"""
        return JobRow(
            cells = listOf(
                JobProperty(0, stringContent = job.name, pretty = job.name),
                JobProperty(1, stringContent = type, pretty = type),
                JobProperty(2, stringContent = job.date.toString(), pretty = job.date.format(DATE)),
                JobProperty(3, stringContent = job.status, pretty = job.status),
                JobProperty(4, doubleContent = job.area, pretty = String.format(NORWEGIAN, "%.1f", job.area)),
                JobProperty(5, stringContent = contractor, pretty = contractor),
            ),
            anyGeometriesJSON = geometry.encodeUtf8(),
            extent = TableRowExtent(
                minx = job.polygon.minOf { it[0] }, miny = job.polygon.minOf { it[1] },
                maxx = job.polygon.maxOf { it[0] }, maxy = job.polygon.maxOf { it[1] },
            ),
            jobId = job.id,
        )
    }

    private fun JobRow.contains(text: String) =
        text.isBlank() || cells.any { it.pretty.contains(text.trim(), ignoreCase = true) || it.stringContent?.contains(text.trim(), ignoreCase = true) == true }

    /** Reports the collections updated, later and from another thread, as the library does after a change. */
    private fun announce(collections: Collection<String>) = events.execute {
        collections.forEach { collection ->
            val callback = PbCallback(syncCollectionUpdate = SyncCollectionUpdate(collectionId = collection))
            NativeLibrary.emitEvent(Base64.getEncoder().encodeToString(callback.encode()))
        }
    }

    val rpcs: Map<String, (ByteArray) -> Message<*, *>> = mapOf(
        "GetTable" to { bytes ->
            val request = TableRequest.ADAPTER.decode(bytes)
            val rows = if (request.pageType != StorageType.SilviCultureJobs) emptyList() else ownJobs()
                .filter { it.date.atStartOfDay(ZoneOffset.UTC).toEpochSecond() >= request.sinceUnixSeconds }
                .sortedBy { it.date }
                .map(::row)
                .filter { it.contains(request.searchQuery) }
            MapInfo(headers = headers, rows = rows)
        },
        "GetJobTypes" to { bytes ->
            val contractor = GetJobTypesRequest.ADAPTER.decode(bytes).orgNum
            val subCollections = ownJobs().filter { it.contractor == contractor }.map { it.id.subCollection }.toSet()
            GetJobTypesResponse(types = types().filter { it.subCollection in subCollections })
        },
        "GetPrio" to { bytes ->
            val request = GetPrioRequest.ADAPTER.decode(bytes)
            GetPrioResponse(jobs = prioritised(request.orgNum, request.jobType).map { it.id })
        },
        "GetPrioTable" to { bytes ->
            val request = GetPrioTableRequest.ADAPTER.decode(bytes)
            MapInfo(headers = headers, rows = prioritised(request.orgNum, request.jobType).map(::row))
        },
        "SetPrio" to { bytes ->
            val request = SetPrioRequest.ADAPTER.decode(bytes)
            organisationName(request.orgNum) ?: throw IllegalStateException("ukjent organisasjon ${request.orgNum}")
            store().save(prioKey(request.orgNum, request.jobType), request.jobs.joinToString(",") { it.globalId })
            announce(prioritised(request.orgNum, request.jobType).map { it.id.collection }.distinct())
            EmptyResponse(success = true)
        },
        "EnableMapPrio" to { bytes ->
            // The jobs whose order the map shows, kept per organisation until the map turns it off.
            val request = EnableMapPrioRequest.ADAPTER.decode(bytes)
            val key = "mapPrio.${accounts.currentOrganisation().orgnum}"
            store().save(key, if (request.enabled) request.jobs.joinToString(",") { it.globalId } else null)
            EmptyResponse(success = true)
        },
    )

    private companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val NORWEGIAN: Locale = Locale.forLanguageTag("nb-NO")
    }
}
