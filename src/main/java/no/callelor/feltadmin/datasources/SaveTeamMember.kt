/*
 * Builds a TeamMember from the constructor values and sends it as a save request after
 * dataSource.ensureSession(). It returns whether ResponseUtils counts the ApiResponse as a
 * success.
 */
package no.callelor.feltadmin.datasources

import no.callelor.common.Logger
import no.callelor.common.TeamMember
import no.callelor.common.ApiResponse
import no.callelor.feltadmin.datasources.go.ResponseUtils

internal class SaveTeamMember(
    private val dataSource: PbDataSource,
    private val userId: Long?,
    private val mobileNumber: String,
    private val email: String,
    private val firstName: String,
    private val lastName: String,
    private val orgNum: String,
    private val pickedTeamIds: List<Long>?,
) {

    suspend operator fun invoke(): Boolean {
        dataSource.ensureSession()
        // A null userId is sent as 0 and a null pickedTeamIds as an empty list, so neither field
        // is null. For example, userId null with pickedTeamIds [4, 7] sends userId 0 and
        // userGroupIds [4, 7].
        val tm = TeamMember(
            userId = userId ?: 0,
            mobileNumber = mobileNumber,
            email = email,
            firstName = firstName,
            lastName = lastName,
            orgNum = orgNum,
            userGroupIds = pickedTeamIds.orEmpty(),
        )
        Logger.log(tag = dataSource.logTag, message = "Save team member $tm")
        val resp = dataSource.clientHolder.client().send(
            "SavePBTeamMember",
            tm,
            TeamMember.serializer,
            ApiResponse.serializer,
        )
        return ResponseUtils.isSuccess(resp)
    }
}
