/*
 * The job page's reading side: what DetailPageDataSource asks for through api.driver.show. Each
 * PageUpdate (an edit's Refresh, a save's ChangeNotice) reads the page again with DetailsFlow
 * ("DetailsPage"), and the call's Success or Failure is the page state.
 */
package no.callelor.feltadmin.datasources.details

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Finished
import no.callelor.common.model.Outcome
import no.callelor.common.model.Result
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.go.rpc.GoServiceClient
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.StorageType

/** What makes the page be read again. */
sealed class PageUpdate

/** After a save: the library's answer; waitingForTable is true only before any save. */
data class ChangeNotice(val message: String, val waitingForTable: Boolean) : PageUpdate()

/** After an edit. Never equal to another, so each edit reads the page again. */
class Refresh : PageUpdate()

typealias DetailPageState = EditModelPageDto

/** A page and whether it is a job being made (the answer of "DetailsPageOngoing"). */
typealias DetailsResult = EditModelPageDto

sealed class ProgressType

/** A new job's page: "DetailsPageOngoing". */
data object ProgressStart : ProgressType()

/** A page read: "DetailsPage"; complete after a save. */
data class ProgressUpdate(val globalId: String?, val isComplete: Boolean) : ProgressType()

/** Calls the library's RPC by name. */
suspend fun <Q : Message<Q, *>, A : Message<A, *>> GoServiceClient.call(
    requestId: String,
    request: Q,
    requestAdapter: ProtoAdapter<Q>,
    responseAdapter: ProtoAdapter<A>,
): A = invokeRpc(requestId, request, requestAdapter, responseAdapter)

val GoInitializer.driver: DetailsDriver get() = DetailsDriver(callbacks)

class DetailsDriver(private val service: GoServiceClient) {
    suspend fun show(jobId: JobId, tableType: StorageType, label: String?, change: PageUpdate): Result<out DetailPageState> {
        val outcomes = mutableListOf<Outcome<DetailsResult>>()
        val progress = ProgressUpdate(globalId = null, isComplete = change is ChangeNotice && !change.waitingForTable)
        FlowCollector<Outcome<DetailsResult>> { outcomes += it }
            .DetailsFlow(jobId, tableType, label, progress, service, "DetailPageDataSource")
        return outcomes.last { it !is Finished }
    }
}
