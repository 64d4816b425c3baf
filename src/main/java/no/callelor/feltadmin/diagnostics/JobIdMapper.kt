package no.callelor.feltadmin.diagnostics

import no.callelor.feltadmin.model.JobIdDto

/**
 * Despite its name, this converts to the DTO. toJobId below converts back.
 */
fun JobIdModel.toModel() = JobIdDto(
    globalId = this.globalId,
    collection = this.collection,
    subCollection = this.subCollection
)

fun JobIdDto.toJobId() = JobIdModel(
    globalId = this.globalId,
    collection = this.collection,
    subCollection = this.subCollection
)

fun List<JobIdDto>.toJobIds(): List<JobIdModel> =
    this.map { it.toJobId() }
