/*
 * Emits a page-count list state at the given index, with offset zero.
 */
package no.callelor.feltadmin.joblist.flow

internal class ListStateEmitter(private val viewModel: ActionViewModel) {
    suspend operator fun invoke(it: Int) = viewModel.pageCounts.emit(ListState(it, 0))
}
