/*
 * Gives typed suspend calls to a native RPC transport: each public method pairs a remote method
 * name with Wire adapters for its request and response and hands them to invokeRpc. invokeRpc
 * encodes the request, sends it under a fresh request id through CancellableCall with the shared
 * scope, and links cancellation to a transport cancel of that same id. The reply bytes are first
 * read as an error envelope and then as the expected message type. Remote errors surface as
 * RemoteCallException, cancellation propagates unchanged, and any other failure is logged and
 * wrapped in RpcInvocationException.
 */
package no.callelor.feltadmin.datasources.go.rpc

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

import no.callelor.rpc.CancellableCall
import no.callelor.rpc.RemoteCallException
import no.callelor.rpc.RpcInvocationException
import no.callelor.common.CurrentFeltAdminOrganisationResponse
import no.callelor.common.FeltAdminOrganisationsResponse
import no.callelor.common.Logger
import no.callelor.common.RequestIdGenerator
import no.callelor.common.RpcResponseEnvelope
import no.callelor.common.SkogDataClientsResponse
import no.callelor.feltadmin.datasources.go.init.RpcTransport
import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.EmptyRequest
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.EnableMapPrioRequest
import no.callelor.feltadmin.messages.Extent
import no.callelor.feltadmin.messages.FeatureByGlobalIdRequest
import no.callelor.feltadmin.messages.FeatureByGlobalIdResponse
import no.callelor.feltadmin.messages.IdentifyMapRequest
import no.callelor.feltadmin.messages.ImageListRequest
import no.callelor.feltadmin.messages.ImageListResponse
import no.callelor.feltadmin.messages.JobDetailResponse
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.messages.MapModelRequest
import no.callelor.feltadmin.messages.MapModelResponse
import no.callelor.feltadmin.messages.NewFeatureRequest
import no.callelor.feltadmin.messages.NewFeatureResponse
import no.callelor.feltadmin.messages.PersistFeatureRequest
import no.callelor.feltadmin.messages.PersistFeatureResponse
import no.callelor.feltadmin.messages.PersistHullRequest
import no.callelor.feltadmin.messages.PersistHullResponse
import no.callelor.feltadmin.messages.ReportRequest
import no.callelor.feltadmin.messages.ReportResponse
import no.callelor.feltadmin.messages.SaveImageRequest
import no.callelor.feltadmin.messages.SetCurrentFeltAdminOrganisationRequest
import no.callelor.feltadmin.messages.TableRequest

/**
 * Only code in the same module can construct it, and every call made through it goes to the one
 * transport it is given.
 */
class GoServiceClient internal constructor(
    private val service: RpcTransport,
) {
    /**
     * Passed to every CancellableCall.run; the SupervisorJob keeps one failed child from
     * cancelling the others, and the dispatcher view runs at most 64 of its tasks at once.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(64))

    // --- RPC Methods ---

    suspend fun getFeltAdminOrganisations(): FeltAdminOrganisationsResponse =
        invokeRpc("GetFeltAdminOrganisations", EmptyRequest(), EmptyRequest.ADAPTER, FeltAdminOrganisationsResponse.ADAPTER)

    suspend fun setCurrentFeltAdminOrganisation(request: SetCurrentFeltAdminOrganisationRequest): EmptyResponse =
        invokeRpc("SetCurrentFeltAdminOrganisation", request, SetCurrentFeltAdminOrganisationRequest.ADAPTER, EmptyResponse.ADAPTER)

    suspend fun getCurrentFeltAdminOrganisation(): CurrentFeltAdminOrganisationResponse =
        invokeRpc("GetCurrentFeltAdminOrganisation", EmptyRequest(), EmptyRequest.ADAPTER, CurrentFeltAdminOrganisationResponse.ADAPTER)

    suspend fun getSkogDataClients(): SkogDataClientsResponse =
        invokeRpc("GetSkogDataClients", EmptyRequest(), EmptyRequest.ADAPTER, SkogDataClientsResponse.ADAPTER)

    suspend fun getOrgAdminOrganizations(): FeltAdminOrganisationsResponse =
        invokeRpc("OrgAdminOrgs_PBOrganizations", EmptyRequest(), EmptyRequest.ADAPTER, FeltAdminOrganisationsResponse.ADAPTER)

    suspend fun saveImage(request: SaveImageRequest): EmptyResponse =
        invokeRpc("SaveImage", request, SaveImageRequest.ADAPTER, EmptyResponse.ADAPTER)

    suspend fun getImageList(request: ImageListRequest): ImageListResponse =
        invokeRpc("GetImageList", request, ImageListRequest.ADAPTER, ImageListResponse.ADAPTER)

    suspend fun getReport(request: ReportRequest): ReportResponse =
        invokeRpc("GetReport", request, ReportRequest.ADAPTER, ReportResponse.ADAPTER)

    suspend fun getTable(request: TableRequest): MapInfo =
        invokeRpc("GetTable", request, TableRequest.ADAPTER, MapInfo.ADAPTER)

    /**
     * This and the next methods up to persistFeature declare no return type, so each returns the
     * type of its response adapter, here Extent.
     */
    suspend fun getFeltKulturJobSearchIndexStatus() =
        invokeRpc("GetFeltKulturJobSearchIndexStatus", EmptyRequest(), EmptyRequest.ADAPTER, Extent.ADAPTER)

    suspend fun enableMapPrio(request: EnableMapPrioRequest) =
        invokeRpc("EnableMapPrio", request, EnableMapPrioRequest.ADAPTER, EmptyResponse.ADAPTER)

    suspend fun getMapModel(request: MapModelRequest) =
        invokeRpc("GetMapModel", request, MapModelRequest.ADAPTER, MapModelResponse.ADAPTER)

    suspend fun identifyMap(request: IdentifyMapRequest) =
        invokeRpc("IdentifyMap", request, IdentifyMapRequest.ADAPTER, EmptyResponse.ADAPTER)

    suspend fun newFeature(request: NewFeatureRequest) =
        invokeRpc("NewFeature", request, NewFeatureRequest.ADAPTER,NewFeatureResponse.ADAPTER)

    suspend fun persistFeature(request: PersistFeatureRequest) =
        invokeRpc("PersistFeature", request, PersistFeatureRequest.ADAPTER, PersistFeatureResponse.ADAPTER)

    suspend fun persistHull(request: PersistHullRequest): PersistHullResponse =
        invokeRpc("PersistHull", request, PersistHullRequest.ADAPTER, PersistHullResponse.ADAPTER)

    suspend fun featureForGlobalId(request: FeatureByGlobalIdRequest): FeatureByGlobalIdResponse =
        invokeRpc("FeatureForGlobalId", request, FeatureByGlobalIdRequest.ADAPTER, FeatureByGlobalIdResponse.ADAPTER)

    suspend fun jobDetail(request: ConfigEntry,): JobDetailResponse =
        invokeRpc("JobDetail", request, ConfigEntry.ADAPTER, JobDetailResponse.ADAPTER)

    // --- Generic RPC Invocation Helper ---

    suspend fun <T : Message<T, *>, R : Message<R, *>> invokeRpc(
        methodName: String,
        request: R,
        requestAdapter: ProtoAdapter<R>,
        responseAdapter: ProtoAdapter<T>
    ): T =
        withContext(Dispatchers.Default) {
            // One id per call, shared by sendRequest and cancelRequest so that a cancel names the
            // matching native request.
            val requestId = RequestIdGenerator.generate()
            try {
                Logger.d(
                    "GoNativeService",
                    "Calling method: $methodName"
                )

                val requestBytes = requestAdapter.encode(request)

                // The call and the cancel lambda both use the same request id, and both run
                // against the transport held by this client.
                val responseBytes = CancellableCall.run(
                    scope = scope,
                    cancel = { cancelRequest(requestId, methodName) },
                    call = { sendRequest(methodName, requestBytes, requestId) }
                )

                // If the caller was cancelled while the call ran, this throws
                // CancellationException before any reply is decoded.
                ensureActive()

                // A response that is not an error envelope falls back to an empty one
                val responseEnvelope: RpcResponseEnvelope =
                    try {
                        RpcResponseEnvelope.ADAPTER.decode(responseBytes)
                    } catch (e: Exception) {
                        RpcResponseEnvelope()
                    }

                // An error needs both the flag and a non-empty message: with hasError true and
                // responseError empty, nothing is thrown and the bytes are decoded as the normal
                // result.
                if (responseEnvelope.hasError) {
                    val errorMessage = responseEnvelope.responseError
                    if (errorMessage.isNotEmpty()) throw RemoteCallException(errorMessage)
                }

                // Decodes the same bytes a second time, now as the expected message type; a decode
                // failure here lands in the generic catch below.
                val result: T = responseAdapter.decode(responseBytes)
                Logger.d("GoNativeService", "Successfully called method: $methodName")
                result
            } catch (c: CancellationException) {
                throw c
            } catch (e: Exception) {
                // A failure that happens while this coroutine is being cancelled is reported as
                // cancellation rather than wrapped.
                ensureActive()
                // Remote errors thrown above are caught here too and rethrown unwrapped, so
                // callers get the server message directly.
                if (e is RemoteCallException) throw e
                Logger.e(
                    "GoNativeService",
                    "Error calling method $methodName: ${e.message}"
                )
                // Anything else, such as an encode, transport or decode error, is wrapped together
                // with the method name and the original cause.
                throw RpcInvocationException(methodName, e)
            }
        }

    /**
     * Exceptions from the transport cancel are logged as warnings and swallowed, so cancelling
     * never throws an error of its own.
     */
    private fun cancelRequest(requestId: String, methodName: String) {
        try {
            service.cancel(requestId)
        } catch (e: Exception) {
            Logger.w("GoNativeService", "Failed to cancel method $methodName request $requestId: ${e.message}")
        }
    }

    /**
     * Passes the request id along with the bytes so a later cancel can name the same request.
     */
    private fun sendRequest(methodName: String, requestBytes: ByteArray, requestId: String): ByteArray {
        return service.invokeNative(methodName, requestBytes, requestId)
    }

    companion object {
        @JvmField
        val VERSION = RpcTransport.VERSION
    }
}
