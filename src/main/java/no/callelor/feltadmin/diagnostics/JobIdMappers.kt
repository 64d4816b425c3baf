/*
 * Converts a job's key to the message that the RPCs send (JobIdMapper.kt's toModel).
 */
package no.callelor.feltadmin.diagnostics

import no.callelor.feltadmin.messages.ConfigEntry

object JobIdMapper {
    fun toJobId(jobId: JobId): ConfigEntry = jobId.toModel()

    fun toModel(jobId: JobId): ConfigEntry = jobId.toModel()
}
