/*
 * What the org admin's requests (the Save*, Fetch* and SetCurrentOrg classes beside it) share:
 * the log tag, the session check before a save, the current-organisation switch and the client
 * that sends a request to the native library and decodes its answer.
 */
package no.callelor.feltadmin.datasources

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import no.callelor.common.ApiResponse
import no.callelor.common.ContractorTeamMemberList
import no.callelor.common.MachineTeam
import no.callelor.common.MachineTeamList
import no.callelor.common.Organization
import no.callelor.common.SetCurrentOrgRequest
import no.callelor.common.TeamMember
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.go.rpc.GoServiceClient
import no.callelor.feltadmin.model.TeamsRequest

interface PbDataSource {
    val logTag: String
    val clientHolder: ClientHolder

    suspend fun ensureSession()

    suspend fun setCurrentOrg(orgNum: String): Boolean

    class ClientHolder(internal val client: GoServiceClient) {
        fun client() = Client(client)
    }

    class Client(internal val client: GoServiceClient) {
        suspend fun <T : Message<T, *>, R : Message<R, *>> send(method: String, request: T, requestAdapter: ProtoAdapter<T>, responseAdapter: ProtoAdapter<R>): R =
            client.invokeRpc(method, request, requestAdapter, responseAdapter)
    }
}

/** The requests' shared pieces on the program's native library client. */
class GoPbDataSource(goService: GoInitializer) : PbDataSource {
    override val logTag = "FeltAdminGoAdminSettingImpl"

    override val clientHolder = PbDataSource.ClientHolder(goService.callbacks)

    /** The library keeps the signed-in session itself; nothing to renew here. */
    override suspend fun ensureSession() {
    }

    override suspend fun setCurrentOrg(orgNum: String): Boolean = SetCurrentOrg(this, orgNum)()
}

// The messages' adapters, under the name that the requests read them by.
internal val ApiResponse.Companion.serializer get() = ApiResponse.ADAPTER
internal val MachineTeam.Companion.serializer get() = MachineTeam.ADAPTER
internal val MachineTeamList.Companion.serializer get() = MachineTeamList.ADAPTER
internal val Organization.Companion.serializer get() = Organization.ADAPTER
internal val SetCurrentOrgRequest.Companion.serializer get() = SetCurrentOrgRequest.ADAPTER
internal val TeamMember.Companion.serializer get() = TeamMember.ADAPTER
internal val ContractorTeamMemberList.Companion.serializer get() = ContractorTeamMemberList.ADAPTER
internal val TeamsRequest.Companion.serializer get() = TeamsRequest.ADAPTER
