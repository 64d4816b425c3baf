/*
 * The calls that the form engine's gateway (GoFormEngineFeatures, LoadFeatureFunction,
 * SaveSlimFeatureFunction) makes under names its classes lack: the client of the GoInitializer, a
 * named request on it, the collection updates' flow, its log tag, a collection's type and the
 * service provider.
 */
package no.callelor.feltadmin.datasources.gateway

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import no.callelor.feltadmin.datasources.go.GoServiceProvider
import no.callelor.feltadmin.datasources.go.rpc.GoServiceClient
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource

fun GoInitializer.getCallbacks(): GoServiceClient = callbacks

suspend fun <R : Message<R, *>, T : Message<T, *>> GoServiceClient.request(
    method: String,
    request: R,
    requestSerializer: ProtoAdapter<R>,
    responseSerializer: ProtoAdapter<T>,
): T = invokeRpc(method, request, requestSerializer, responseSerializer)

suspend fun <R : Message<R, *>, T : Message<T, *>> GoServiceClient.call(
    method: String,
    requestAdapter: ProtoAdapter<R>,
    responseAdapter: ProtoAdapter<T>,
    request: R,
): T = invokeRpc(method, request, requestAdapter, responseAdapter)

fun CallbackFlowSource.getFlow() = flow

internal fun GoFormEngineFeatures.getLogTag() = "FeltAdminGoFormEngineFeaturesImpl"

/** A collection's type is the name that the library knows it by ("AliasForCollection"). */
internal suspend fun GoFormEngineFeatures.fetchType(collection: String) = fetchAlias(collection)

internal fun GoFormEngineFeatures.getProvider() = GoServiceProvider(goInitializer.callbacks)

/** The wrapped text (Wire names the field value_). */
internal val no.callelor.common.StringValue.value get() = value_
