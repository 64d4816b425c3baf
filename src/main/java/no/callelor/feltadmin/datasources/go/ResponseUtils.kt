/*
 * Reads the outcome of a save: an ApiResponse says whether the native library kept it.
 */
package no.callelor.feltadmin.datasources.go

import no.callelor.common.ApiResponse

object ResponseUtils {
    fun isSuccess(response: ApiResponse): Boolean = response.success
}
