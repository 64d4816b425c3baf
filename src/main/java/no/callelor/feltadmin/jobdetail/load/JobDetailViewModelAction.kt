/*
 * Runs one action of the job document screen through the view model's JobDocumentProcessor.
 */
package no.callelor.feltadmin.jobdetail.load

import no.callelor.feltadmin.report.document.Action

internal class JobDetailViewModelAction(
    private val viewModel: JobDetailViewModel,
    private val action: Action,
) {
    suspend operator fun invoke() = viewModel.repository.handleIntent(action)
}
