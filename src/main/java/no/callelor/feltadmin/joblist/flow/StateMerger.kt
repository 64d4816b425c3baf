/*
 * Combines the previous and the incoming job list resource into the state to show. A loading
 * result that follows a success keeps the old data with the table marked as loading. A success
 * applies any selected repository state and clears the loading flag, and anything else passes
 * through unchanged.
 */
package no.callelor.feltadmin.joblist.flow

import no.callelor.common.model.Loading
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.feltadmin.jobs.ui.model.JobsUiModel

internal class StateMerger(private val viewModel: ActionViewModel) {
    suspend operator fun invoke(
        state: Resource<JobsUiModel>,
        newState: Resource<JobsUiModel>,
    ): Resource<JobsUiModel> {
        return if (newState is Loading && state is Success) {
            Success(viewModel.withHighlightedEntries(state.data.copy(tableLoading = true)))
        } else if (newState is Success) {
            val outState = viewModel.selectedState(newState.data)

            // A null from selectedState leaves the repository state untouched.
            if (outState != null) {
                val nuCode = outState
                if (viewModel.repositoryState.value == nuCode) {
                    viewModel.repositoryState.value = null
                }
                viewModel.applyRepositoryState(nuCode)
            }

            Success(viewModel.withHighlightedEntries(newState.data.copy(tableLoading = false)))
        } else newState
    }
}
