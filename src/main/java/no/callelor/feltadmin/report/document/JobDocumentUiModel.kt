/*
 * Groups a job's target and id with the card lists for its document screen; only the contract
 * attachment list is required.
 */
package no.callelor.feltadmin.report.document

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.Target

data class JobDocumentUiModel(
    val target: Target,
    val jobId: JobId,
    val contractAttachment: CardList,
    val imageCardList: CardList?,
    val extraFeatures: CardList?,
)
