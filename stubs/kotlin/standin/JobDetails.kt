/*
 * Stand-in for the native Go library's job detail: what a job's detail menu shows. "JobDetail"
 * answers the job that the request names (one of the current organisation's, as saved on its pages;
 * a deleted job fails as another organisation's does): its name, type, area, status badge, polygon,
 * Skogfond sum and sub-jobs (seed `skogfond` and `subjob` rows, as saved), and the collections whose
 * updates change it. "EnabledFeatures" answers which of the menu's optional
 * pages (billing, the forest owner's contract, Skogfond) the current organisation has (seed
 * `features` rows).
 */
package standin

import com.squareup.wire.Message
import no.callelor.feltadmin.messages.BadgeColor
import no.callelor.feltadmin.messages.ChildFeature
import no.callelor.feltadmin.messages.JobDetailResponse
import no.callelor.feltadmin.messages.JobId
import no.callelor.feltadmin.messages.SessionInfo
import no.callelor.feltadmin.messages.StatusBadge
import okio.ByteString.Companion.encodeUtf8
import kotlin.math.roundToLong

internal class JobDetails(private val store: () -> Store) {
    private val accounts = Accounts(store)

    /** Seed row with its saved values: job | globalId | organisation | contractor | collection | subCollection | name | date | status | area | polygon */
    private fun jobRow(id: JobId): List<String> {
        val orgNum = accounts.currentOrganisation().orgnum
        return DetailPages.jobs(store()).firstOrNull { it[0] == id.globalId && it[1] == orgNum }
            ?: throw IllegalStateException("fant ikke jobben ${id.globalId}")
    }

    /** The polygon "lon lat, lon lat, …" as a closed GeoJSON polygon. */
    private fun geometry(polygon: String): String {
        val points = polygon.split(",").map { it.trim().split(" ") }
        return """{"type":"Polygon","coordinates":[[${(points + listOf(points.first())).joinToString(",") { (lon, lat) -> "[$lon,$lat]" }}]]}"""
    }

    private fun badgeColor(status: String) = when (status) {
        "Utført" -> BadgeColor.GREEN
        "Pågår" -> BadgeColor.YELLOW
        else -> BadgeColor.GRAY
    }

    val rpcs: Map<String, (ByteArray) -> Message<*, *>> = mapOf(
        "JobDetail" to { bytes ->
            val id = JobId.ADAPTER.decode(bytes)
            val row = jobRow(id)
            val type = store().rows("jobtype").firstOrNull { it[0] == row[4] }?.get(2) ?: row[4]
            // Seed row with its saved values: subjob | parent globalId | globalId | name | done (yes/no) | polygon
            val subJobs = DetailPages.subJobs(store(), row[0]).map {
                ChildFeature(
                    jobId = JobId(globalId = it[1], collection = row[3], subCollection = row[4]),
                    globalId = it[1],
                    title = it[2],
                    anyGeometryJSON = geometry(it[4]).encodeUtf8(),
                    done = it[3] == "yes",
                )
            }
            JobDetailResponse(
                title = row[5],
                type = type,
                area = row[8].toDouble().roundToLong(),
                skogfondSum = DetailPages.skogfond(store(), row[0]),
                childFeatures = subJobs,
                collections = listOf(row[3]),
                anyGeometryJSON = geometry(row[9]).encodeUtf8(),
                workStatusBadge = StatusBadge(text = row[7], color = badgeColor(row[7])),
            )
        },
        "EnabledFeatures" to {
            val features = store().rows("features").firstOrNull { it[0] == accounts.currentOrganisation().orgnum }
                ?.get(1)?.split(" ").orEmpty()
            SessionInfo(
                endReportBilling = "billing" in features,
                forestOwnerContract = "contract" in features,
                skogfond = "skogfond" in features,
            )
        },
    )
}
