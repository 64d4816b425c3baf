/*
 * Fetches the machine team list by sending a default TeamsRequest through the data source's
 * client, then logs the decoded list under the data source's tag and returns it unchanged.
 */
package no.callelor.feltadmin.datasources

import no.callelor.common.MachineTeamList
import no.callelor.common.Logger
import no.callelor.feltadmin.model.TeamsRequest

internal class FetchMachineTeams(private val dataSource: PbDataSource) {

    suspend operator fun invoke(): MachineTeamList {
        val request = TeamsRequest()
        val teams = dataSource.clientHolder.client().send(
            "GetPBMachineTeams",
            request,
            TeamsRequest.serializer,
            MachineTeamList.serializer,
        )
        Logger.log(tag = dataSource.logTag, message = "Teams: $teams")
        return teams
    }
}
