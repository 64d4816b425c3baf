/* The job id mapping under the object name that the map's feature data source calls. */
package no.callelor.feltadmin.diagnostics

object JobIdMapper {
    fun toModel(jobId: JobId) = jobId.toModel()
}
