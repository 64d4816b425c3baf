/*
 * Fetches contractor team members with the same default TeamsRequest used for machine teams. Only
 * the request name and response serializer differ, and the decoded list is logged and then
 * returned as is.
 */
package no.callelor.feltadmin.datasources

import no.callelor.common.ContractorTeamMemberList
import no.callelor.common.Logger
import no.callelor.feltadmin.model.TeamsRequest

internal class FetchTeamMembers(private val dataSource: PbDataSource) {

    suspend operator fun invoke(): ContractorTeamMemberList {
        val request = TeamsRequest()
        val members = dataSource.clientHolder.client().send(
            "GetPBContractorTeamMembers",
            request,
            TeamsRequest.serializer,
            ContractorTeamMemberList.serializer,
        )
        Logger.log(tag = dataSource.logTag, message = "Members: $members")
        return members
    }
}
