/*
 * Builds a MachineTeam from the constructor values and sends it as a save request once
 * dataSource.ensureSession() has returned. It reports whether ResponseUtils judges the ApiResponse
 * a success.
 */
package no.callelor.feltadmin.datasources

import no.callelor.common.Logger
import no.callelor.common.MachineTeam
import no.callelor.common.ApiResponse
import no.callelor.feltadmin.datasources.go.ResponseUtils

internal class SaveMachineTeam(
    private val dataSource: PbDataSource,
    private val machineTeamId: Long?,
    private val name: String,
    private val orgNum: String,
    private val loginIds: List<Long>,
    private val feltBoksIds: List<Long>,
) {

    suspend operator fun invoke(): Boolean {
        dataSource.ensureSession()
        // A null machineTeamId is sent as id 0. The login and feltboks id lists are passed through
        // as given.
        val m = MachineTeam(
            id = machineTeamId ?: 0,
            machineTeamName = name,
            orgNum = orgNum,
            machineLoginIds = loginIds,
            feltboksIds = feltBoksIds,
        )
        Logger.log(tag = dataSource.logTag, message = "Save team $m")
        val resp = dataSource.clientHolder.client().send(
            "SavePBMachineTeam",
            m,
            MachineTeam.serializer,
            ApiResponse.serializer,
        )
        // Only this boolean reaches the caller, and the rest of the response is dropped.
        return ResponseUtils.isSuccess(resp)
    }
}
