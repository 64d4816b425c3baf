/*
 * Builds an Organization from the constructor values and sends it as a save request. It returns
 * whether ResponseUtils counts the ApiResponse as a success.
 */
package no.callelor.feltadmin.datasources

import no.callelor.common.Logger
import no.callelor.common.Organization
import no.callelor.common.ApiResponse
import no.callelor.feltadmin.datasources.go.ResponseUtils

internal class SaveOrganization(
    private val dataSource: PbDataSource,
    private val orgNum: String,
    private val address: String,
    private val postalCode: String,
    private val postalCity: String,
    private val name: String,
    private val email: String?,
) {
    suspend operator fun invoke(): Boolean {
        // Runs first, ahead of both the current-org change and the save.
        dataSource.ensureSession()
        val org = Organization(
            address = address,
            orgNum = orgNum,
            postalCode = postalCode,
            postalCity = postalCity,
            email = email,
            name = name,
        )
        Logger.log(tag = dataSource.logTag, message = "Save org $org")
        // This is called before the send, so it has already run for orgNum even if the save
        // request then fails or throws.
        dataSource.setCurrentOrg(orgNum)
        val resp = dataSource.clientHolder.client().send(
            "SavePBOrganization",
            org,
            Organization.serializer,
            ApiResponse.serializer
        )
        return ResponseUtils.isSuccess(resp)
    }
}
