/*
 * Handles a job's attachments and reports by calling remote procedures through the client's
 * callbacks and writing the returned bytes into storage. A shared counter state flow is the
 * refresh signal. createReport (for binary types), removeImage, emailReport and copyImage bump it
 * after their remote call, and watchAttachments restarts its pipeline on every new counter value.
 * observeByType maps each document type to a storage key and a fetch routine, and flowFor wraps
 * that pair in a flow. All keys build on cacheKey.
 */
package no.callelor.feltadmin.datasources.attachment

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import no.callelor.common.model.Result
import no.callelor.common.model.settings.DataSource
import no.callelor.common.model.storage.Preferences
import no.callelor.rpc.RemoteCallException
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.CopyImageRequest
import no.callelor.feltadmin.messages.CreateReportRequest
import no.callelor.feltadmin.messages.DocumentFormat
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.ExportRequest
import no.callelor.feltadmin.messages.ImageListResponse
import no.callelor.feltadmin.messages.PBAlertMessage
import no.callelor.feltadmin.messages.ReportRequest
import no.callelor.feltadmin.messages.ReportResponse
import no.callelor.feltadmin.messages.Target

class AttachmentDataSource(
    internal val client: GoInitializer,
    internal val storage: Preferences,
    internal val settings: DataSource,
) {
    internal val logTag = "FeltKulturAttachmentDataSource"

    // Every change bumps this value so that watchAttachments reloads
    private val counter = MutableStateFlow(0)

    /**
     * flatMapLatest cancels the running inner flow whenever the counter changes, so a reload
     * abandons any unfinished combiner run and starts a new one with the new index.
     */
    fun watchAttachments(jobDetail: ConfigEntry, type: DocumentType): Flow<AttachmentsModel> =
        counter.flatMapLatest { index ->
            flow { with(ReportFlowCombiner(this@AttachmentDataSource, type, jobDetail)) { invoke(index) } }
        }

    /**
     * Every key ends in the PDF extension. For a job with globalId g, collection c and
     * subCollection s, the end report key is "end_report_g_c_s" followed by that extension.
     */
    internal fun observeByType(type: DocumentType, jobDetail: ConfigEntry): Flow<Result<AttachmentResult>> = when (type) {
        DocumentType.ForestOwnerContract -> flowFor("${contractKey(jobDetail)}${FileFormat.Pdf.extension}") {
            ContractFetchLambda(this, jobDetail)()
        }
        DocumentType.ForestOwnerWorkOrder -> flowFor("work_order_${cacheKey(jobDetail)}${FileFormat.Pdf.extension}") {
            WorkOrderFetcher(this, jobDetail)
        }
        DocumentType.EndReport -> flowFor("end_report_${cacheKey(jobDetail)}${FileFormat.Pdf.extension}") {
            EndReportSender(this, jobDetail)()
        }
        DocumentType.Billing -> flowFor("billing_report_${cacheKey(jobDetail)}${FileFormat.Pdf.extension}") {
            BillingReportSender(this, jobDetail)()
        }
    }

    private fun flowFor(storageKey: String, fetch: suspend () -> ReportResponse): Flow<Result<AttachmentResult>> = flow {
        AttachmentFlowLambda(this@AttachmentDataSource, fetch, storageKey)(this)
    }

    /**
     * Only a non-empty response is written to storage, under the given key, and it keeps the
     * server's filename and status. An empty response returns EmptyAttachment and leaves storage
     * untouched.
     */
    internal suspend fun storeAttachment(file: ReportResponse, cacheKey: String): AttachmentResult {
        if (!file.emptyResult) {
            val fileData = file.data_.toByteArray()
            val res = storage.writeFile(cacheKey, fileData)
            return StoredAttachment(file.filename, file.status, res.absolutePath)
        }
        return EmptyAttachment
    }

    suspend fun createReport(
        jobId: ConfigEntry,
        type: FileType,
        variant: DocumentFormat,
        pickedLanguage: String?,
    ): AttachmentResult {
        val response: ReportResponse = client.callbacks.invokeRpc(
            "CreateReport",
            CreateReportRequest(
                jobId = jobId,
                uploadPDF = type.binary,
                returnHTML = type.previewable,
                documentType = variant,
                language = pickedLanguage ?: "",
            ),
            CreateReportRequest.ADAPTER,
            ReportResponse.ADAPTER,
        )
        // An empty response throws before the counter is bumped or any file is written.
        if (response.emptyResult) {
            throw RemoteCallException("Empty result")
        }

        // Only binary output refreshes watchers, because previews are not stored as cached
        // attachments.
        if (type.binary) {
            incrementCounter()
        }

        // When the server gives no usable filename, the name falls back to the contract key.
        // Otherwise "report.v2.pdf" becomes "report.v2", and the file type's extension is then
        // appended.
        var fileName = contractKey(jobId)
        if (response.filename.isNotBlank()) {
            // Use the server's file name without its extension
            fileName = response.filename.substringBeforeLast('.')
        }
        fileName += type.extension
        val fileData = response.data_.toByteArray()
        // Both storage locations write through storage.writeFile under the same file name.
        return when (type.storage) {
            StorageLocation.Temp -> StoredAttachment(fileName, response.status, storage.writeFile(fileName, fileData).absolutePath)
            StorageLocation.Share -> StoredAttachment(fileName, response.status, storage.writeFile(fileName, fileData).absolutePath)
        }
    }

    suspend fun removeImage(
        jobId: ConfigEntry,
        attachment: String,
        target: Target,
    ): PBAlertMessage? {
        val response =
            client.callbacks.invokeRpc("RemoveImage", ExportRequest(jobId, attachment, target), ExportRequest.ADAPTER, EmptyResponse.ADAPTER)

        // Short pause before observers are told to reload
        delay(150L)

        // The counter is bumped only after the remote removal has returned, so reloading watchers
        // see the new state.
        incrementCounter()
        return response.alert
    }

    suspend fun emailReport(jobId: ConfigEntry, documentType: DocumentFormat): PBAlertMessage? {
        val alert = client.callbacks.invokeRpc(
            "EmailReport",
            ReportRequest(jobId, documentType),
            ReportRequest.ADAPTER,
            EmptyResponse.ADAPTER,
        ).alert
        // The alert is taken from the response before watchers are told to reload.
        incrementCounter()
        return alert
    }

    suspend fun copyImage(jobId: ConfigEntry, fromTarget: Target, toTarget: Target): PBAlertMessage? {
        val alert = client.callbacks.invokeRpc("CopyImage", CopyImageRequest(jobId, fromTarget, toTarget), CopyImageRequest.ADAPTER, EmptyResponse.ADAPTER).alert
        incrementCounter()
        return alert
    }

    suspend fun processAttachment(jobId: ConfigEntry, attachment: Target): File {
        // The export runs on the IO dispatcher because it produces a file.
        return withContext(Dispatchers.IO) {
            ExportGeoZipLambda(attachment, this@AttachmentDataSource, jobId)(this)
        }
    }

    /**
     * A state flow skips values equal to its current one, so adding one makes sure collectors see
     * a change on every call.
     */
    suspend fun incrementCounter() { counter.emit(counter.value + 1) }

    /**
     * Only work orders have a language list. Every other type emits a single empty list.
     */
    internal fun loadByType(
        type: DocumentType,
        jobDetail: ConfigEntry,
    ): Flow<List<String>> =
        if (type == DocumentType.ForestOwnerWorkOrder) flow { collectWorkOrderLanguages(this@AttachmentDataSource, jobDetail) } else flowOf(emptyList())

    /**
     * Target.None_ emits a single null without any remote call.
     */
    internal fun observeFiltered(jobDetail: ConfigEntry, type: Target): Flow<Result<ImageListResponse>?> {
        if (type == Target.None_) return flowOf(null)
        return channelFlow { with(AttachmentFetchFlow(this@AttachmentDataSource, jobDetail, type)) { invoke() } }
    }

    private fun contractKey(jobDetail: ConfigEntry) = "contract_${cacheKey(jobDetail)}"

    internal fun cacheKey(jobDetail: ConfigEntry) = "${jobDetail.globalId}_${jobDetail.collection}_${jobDetail.subCollection}"
}
