/* The job id of the screens as the library's job id message, under the names the job page uses. */
package no.callelor.feltadmin.diagnostics

import no.callelor.feltadmin.messages.ConfigEntry

object JobIdMapper {
    fun toJobId(jobId: JobId): ConfigEntry = jobId.toModel()

    fun toModel(jobId: JobId): ConfigEntry = jobId.toModel()
}
