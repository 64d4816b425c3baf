package no.callelor.feltadmin.datasources.attachment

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
import no.callelor.errors.RemoteCallException
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.CopyImageRequest
import no.callelor.feltadmin.messages.CreateReportRequest
import no.callelor.feltadmin.messages.DocumentFormat
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.ExportRequest
import no.callelor.feltadmin.messages.PBAlertMessage
import no.callelor.feltadmin.messages.ReportRequest
import no.callelor.feltadmin.messages.ReportResponse
import no.callelor.feltadmin.messages.Target

class AttachmentDataSource(
    private val client: GoInitializer,
    private val storage: Preferences,
    private val settings: DataSource,
) {
    private val logTag = "FeltKulturAttachmentDataSource"

    // Every change bumps this value so that watchAttachments reloads
    private val counter = MutableStateFlow(0)

    fun watchAttachments(jobDetail: ConfigEntry, type: DocumentType): Flow<AttachmentsModel> =
        counter.flatMapLatest {
            combine(observeByType(type, jobDetail), loadByType(type, jobDetail)) { document, images ->
                AttachmentsModel(document, images)
            }
        }

    private fun observeByType(type: DocumentType, jobDetail: ConfigEntry): Flow<Result<AttachmentResult>> = when (type) {
        DocumentType.ForestOwnerContract -> flowFor("${contractKey(jobDetail)}${FileFormat.Pdf.extension}") {
            client.callbacks.invokeRpc(
                "CreateReport",
                CreateReportRequest(
                    entry = jobDetail,
                    createFile = false,
                    createPreview = true,
                    format = DocumentFormat.ForestOwnerContract,
                    msg = "",
                ),
                CreateReportRequest.ADAPTER,
                ReportResponse.ADAPTER,
            )
        }
        DocumentType.ForestOwnerWorkOrder -> flowFor("work_order_${cacheKey(jobDetail)}${FileFormat.Pdf.extension}") {
            client.callbacks.invokeRpc(
                "CreateReport",
                CreateReportRequest(
                    entry = jobDetail,
                    createFile = false,
                    createPreview = true,
                    format = DocumentFormat.ForestOwnerWorkOrder,
                    msg = "",
                ),
                CreateReportRequest.ADAPTER,
                ReportResponse.ADAPTER,
            )
        }
        DocumentType.EndReport -> flowFor("end_report_${cacheKey(jobDetail)}${FileFormat.Pdf.extension}") {
            client.callbacks.invokeRpc(
                "CreateReport",
                CreateReportRequest(
                    entry = jobDetail,
                    createFile = false,
                    createPreview = true,
                    format = DocumentFormat.EndReport,
                    msg = "",
                ),
                CreateReportRequest.ADAPTER,
                ReportResponse.ADAPTER,
            )
        }
        DocumentType.Billing -> flowFor("billing_report_${cacheKey(jobDetail)}${FileFormat.Pdf.extension}") {
            client.callbacks.invokeRpc(
                "CreateReport",
                CreateReportRequest(
                    entry = jobDetail,
                    createFile = false,
                    createPreview = true,
                    format = DocumentFormat.Billing,
                    msg = "",
                ),
                CreateReportRequest.ADAPTER,
                ReportResponse.ADAPTER,
            )
        }
    }

    private fun flowFor(storageKey: String, fetch: suspend () -> ReportResponse): Flow<Result<AttachmentResult>> = flow {
        emit(Result.Success(storeAttachment(fetch(), storageKey)))
    }

    private suspend fun storeAttachment(file: ReportResponse, cacheKey: String): AttachmentResult {
        if (!file.emptyResult) {
            val fileData = file.data.f()
            val res = storage.writeFile(cacheKey, fileData)
            return StoredAttachment(file.filename, file.status, res.absolutePath)
        }
        return EmptyAttachment
    }

    suspend fun createReport(
        jobDetail: ConfigEntry,
        type: FileType,
        contractFormat: DocumentFormat,
        message: String?,
    ): AttachmentResult {
        val response: ReportResponse = client.callbacks.invokeRpc(
            "CreateReport",
            CreateReportRequest(
                entry = jobDetail,
                createFile = type.binary,
                createPreview = type.previewable,
                format = contractFormat,
                msg = message ?: "",
            ),
            CreateReportRequest.ADAPTER,
            ReportResponse.ADAPTER,
        )
        if (response.emptyResult) {
            throw RemoteCallException("Empty result")
        }

        if (type.binary) {
            incrementCounter()
        }

        var fileName = contractKey(jobDetail)
        if (response.filename.isNotBlank()) {
            // Use the server's file name without its extension
            fileName = response.filename.substring(0, response.filename.lastIndexOf('.'))
        }
        fileName += type.extension
        val fileData = response.data.f()
        return when (type.storage) {
            StorageLocation.Temp -> StoredAttachment(fileName, response.status, storage.writeFile(fileName, fileData).absolutePath)
            StorageLocation.Share -> StoredAttachment(fileName, response.status, storage.writeFile(fileName, fileData).absolutePath)
        }
    }

    suspend fun removeImage(
        jobDetail: ConfigEntry,
        attachment: String,
        target: Target,
    ): PBAlertMessage {
        val response =
            client.callbacks.invokeRpc("RemoveImage", ExportRequest(jobDetail, attachment, target), ExportRequest.ADAPTER, EmptyResponse.ADAPTER)

        // Short pause before observers are told to reload
        delay(150L)

        incrementCounter()
        return response.alert
    }

    suspend fun emailReport(jobDetail: ConfigEntry, format: DocumentFormat): PBAlertMessage {
        val alert = client.callbacks.invokeRpc(
            "EmailReport",
            ReportRequest(jobDetail, format),
            ReportRequest.ADAPTER,
            EmptyResponse.ADAPTER,
        ).alert
        incrementCounter()
        return alert
    }

    suspend fun copyImage(jobDetail: ConfigEntry, from: Target, to: Target): PBAlertMessage {
        val alert = client.callbacks.invokeRpc("CopyImage", CopyImageRequest(jobDetail, source = from, target = to), CopyImageRequest.ADAPTER, EmptyResponse.ADAPTER).alert
        incrementCounter()
        return alert
    }

    suspend fun processAttachment(jobDetail: ConfigEntry, type: Target): AttachmentsModel? {
        return withContext(Dispatchers.IO) {
            observeFiltered(jobDetail, type).first()
        }
    }

    suspend fun incrementCounter() { counter.emit(counter.value + 1) }

    private fun loadByType(
        type: DocumentType,
        jobDetail: ConfigEntry,
    ): Flow<List<AttachmentResult>> =
        if (type == DocumentType.ForestOwnerWorkOrder) flow { emit(emptyList<AttachmentResult>()) } else flowOf(emptyList())

    private fun observeFiltered(jobDetail: ConfigEntry, type: Target): Flow<AttachmentsModel?> {
        if (type == Target.None_) return flowOf(null)
        return channelFlow { send(AttachmentsModel.empty) }
    }

    private fun contractKey(jobDetail: ConfigEntry) = "contract_${cacheKey(jobDetail)}"

    private fun cacheKey(jobDetail: ConfigEntry) = "${jobDetail.globalId}_${jobDetail.collection}_${jobDetail.subCollection}"
}
