/*
 * Converts job identifiers between the diagnostics JobId and the messages JobId by copying
 * globalId, collection and subCollection field for field.
 */
package no.callelor.feltadmin.diagnostics

import no.callelor.feltadmin.messages.JobId as JobIdDto

fun JobId.toModel() = JobIdDto(
    globalId = this.globalId,
    collection = this.collection,
    subCollection = this.subCollection
)

fun JobIdDto.toJobId() = JobId(
    globalId = this.globalId,
    collection = this.collection,
    subCollection = this.subCollection
)

fun List<JobIdDto>.toJobIds(): List<JobId> =
    this.map { it.toJobId() }
