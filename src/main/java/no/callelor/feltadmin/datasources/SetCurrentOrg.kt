/*
 * Asks the server to switch the current organization to orgNum and returns whether ResponseUtils
 * counts the reply as a success.
 */
package no.callelor.feltadmin.datasources

import no.callelor.common.Logger
import no.callelor.common.SetCurrentOrgRequest
import no.callelor.common.ApiResponse
import no.callelor.feltadmin.datasources.go.ResponseUtils

internal class SetCurrentOrg(
    private val dataSource: PbDataSource,
    private val orgNum: String,
) {

    suspend operator fun invoke(): Boolean {
        // The log line is written before sending, so the attempt is recorded even if the send
        // throws.
        Logger.log(tag = dataSource.logTag, message = "Set current org: $orgNum")
        val req = SetCurrentOrgRequest(orgNum = orgNum)
        val resp = dataSource.clientHolder.client().send(
            "OrgAdminSetCurrentOrgNum",
            req,
            SetCurrentOrgRequest.serializer,
            ApiResponse.serializer,
        )
        return ResponseUtils.isSuccess(resp)
    }
}
