/*
 * The attachment pieces' names for the native library's client and its calls: `api` is the
 * gateway's GoServiceClient, and `call` sends one request by RPC name through invokeRpc.
 */
package no.callelor.feltadmin.datasources.attachment

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import no.callelor.common.model.Result
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.go.rpc.GoServiceClient
import no.callelor.feltadmin.messages.ExportRequest
import no.callelor.feltadmin.messages.ImageListResponse
import no.callelor.feltadmin.messages.JobId
import no.callelor.feltadmin.messages.Target

internal val GoInitializer.api: GoServiceClient get() = callbacks

internal fun GoInitializer.api(): ApiClient = ApiClient(callbacks)

/** The client as the work order pieces call it: by endpoint, with the request as data. */
internal class ApiClient(private val client: GoServiceClient) {
    suspend fun <T : Message<T, *>, R : Message<R, *>> call(
        endpoint: String,
        data: R,
        requestAdapter: ProtoAdapter<R>,
        responseAdapter: ProtoAdapter<T>,
    ): T = client.invokeRpc(endpoint, data, requestAdapter, responseAdapter)
}

internal suspend fun <T : Message<T, *>, R : Message<R, *>> GoServiceClient.call(
    method: String,
    request: R,
    requestAdapter: ProtoAdapter<R>,
    responseAdapter: ProtoAdapter<T>,
): T = invokeRpc(method, request, requestAdapter, responseAdapter)

/** The export request of one geo-tagged image: the job, the image's name and the document it belongs to. */
internal fun ExportRequest(job: JobId, version: String, attachmentType: Target) =
    ExportRequest(jobId = job, filename = version, target = attachmentType)

internal val AttachmentDataSource.TAG: String get() = logTag

internal suspend fun AttachmentDataSource.storeAttachmentFor(response: no.callelor.feltadmin.messages.ReportResponse, name: String) =
    storeAttachment(response, name)

internal fun AttachmentDataSource.getSettings() = settings

internal val no.callelor.feltadmin.messages.WorkOrderLanguagesResponse.languages: List<String> get() = language

/** Joins the three loads of one document into the page's model. */
internal class ReportTransform : suspend (Result<AttachmentResult>, List<String>, Result<ImageListResponse>?) -> AttachmentsModel {
    override suspend fun invoke(document: Result<AttachmentResult>, languages: List<String>, images: Result<ImageListResponse>?) =
        combineAttachmentsModel(languages, document, images)
}
